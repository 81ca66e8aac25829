package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weldemex.gpsspeedo.LocationService;
import com.weldemex.gpsspeedo.MainActivity;

/**
 * Resets when the hold animation ends without being cancelled: which 1 clears the average, any
 * other value the top speed. A cancel (the finger lifted early) resets nothing.
 */
public final class ResetAnimationListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    public final int which;
    public boolean cancelled = false;

    public ResetAnimationListener(MainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (cancelled) {
            return;
        }
        if (which == 1) {
            LocationService.averageSpeed = 0;
            LocationService.totalDistance = 0;
            LocationService.totalTime = 0;
            LocationService.lastLocation = null;
        } else {
            LocationService.maxSpeed = 0;
        }
        activity.hideResetOverlay(which);
        MainActivity.updateSpeedDisplay(activity);
    }
}
