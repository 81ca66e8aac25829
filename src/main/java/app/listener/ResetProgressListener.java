/*
 * On each animation frame the animator's current value is cast to Integer and written to the
 * progress bar. The animator must therefore produce int values, or the cast throws
 * ClassCastException.
 */
package app.listener;

import android.animation.ValueAnimator;

import com.weldemex.gpsspeedo.MainActivity;

/**
 * Fills the reset progress bar as the hold animation runs.
 */
public final class ResetProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;

    public ResetProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        activity.resetProgressBar.setProgress((Integer) animation.getAnimatedValue());
    }
}
