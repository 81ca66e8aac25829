/*
 * Routes touch events by mode. Modes 0 and 1 show a reset overlay while a finger is down and hide
 * it on release, passing 1 or 2 to MainActivity. Other modes treat a release as a tap that toggles
 * a dropdown popup, using the delegate's timestamp and dirty flag to judge how recent the last
 * release was.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.weldemex.gpsspeedo.MainActivity;

/**
 * Modes 0 and 1 expect a MainActivity target and modes above that expect a DropdownMenuEndIconDelegate. A
 * mismatched target throws ClassCastException.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(mode) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // Only ACTION_DOWN and ACTION_UP are acted on; other actions, such as
                // ACTION_CANCEL, leave the overlay as it is.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    activity.showResetOverlay(1);
                else if (event.getAction() == MotionEvent.ACTION_UP)
                    activity.hideResetOverlay(1);
                break; }
            case 1: {
                MainActivity activity = (MainActivity) target;
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    activity.showResetOverlay(2);
                else if (event.getAction() == MotionEvent.ACTION_UP)
                    activity.hideResetOverlay(2);
                break; }
            default: {
                DropdownMenuEndIconDelegate gestures = (DropdownMenuEndIconDelegate) target;
                // A release more than 300 ms after the last one marks the popup state as stale before toggling
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long pressType = System.currentTimeMillis() - gestures.popupShownAt;
                    // Example: with popupShownAt 1000 and now 1200 the gap is 200, so popupDirty
                    // keeps its value; at 1400 the gap is 400 and it is cleared. A negative gap,
                    // from a clock set back, also clears it.
                    if (pressType < 0 || pressType > 300) {
                        gestures.popupDirty = false;
                    }
                    gestures.togglePopup();
                    // After toggling, the flag is set and the time recorded, so the next release
                    // is measured against this one.
                    gestures.popupDirty = true;
                    gestures.popupShownAt = System.currentTimeMillis();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
