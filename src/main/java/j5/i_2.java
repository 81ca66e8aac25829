package j5;

import android.animation.ValueAnimator;

import com.weldemex.gpsspeedo.MainActivity;

/**
 * Fills the reset progress bar as the hold animation runs.
 */
public final class i_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final MainActivity activity;

    public i_2(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        activity.resetProgressBar.setProgress((Integer) animation.getAnimatedValue());
    }
}
