/*
 * Countdown whose length is chosen by the caller and whose only effect is to clear
 * MainActivity.holdTimerStarted when it finishes. Both modes do the same thing.
 */
package app.listener;

import android.os.CountDownTimer;

import com.weldemex.gpsspeedo.MainActivity;

public final class ResetTimer extends CountDownTimer {
    public final int mode;
    public final MainActivity activity;

    public ResetTimer(MainActivity activity, long millisInFuture, int mode) {
        // Ticks every 175 ms, but the tick handler is empty, so only the final expiry matters.
        super(millisInFuture, 175);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        // Any mode other than 0 is handled as the speed hold timer.
        switch(mode) {
            case 0:
                metricHoldTimerFinished();
                break;
            default:
                speedHoldTimerFinished();
        }
    }

    private void speedHoldTimerFinished() {
        activity.holdTimerStarted = false;
    }

    private void metricHoldTimerFinished() {
        activity.holdTimerStarted = false;
    }
}
