/*
 * Robolectric tests of MainActivity's screen: the gps status with no permission, the touch-driven
 * hold-to-reset buttons paced by Host.idle, and the two-finger pinch that sets textRatio within
 * bounds. They also cover the unit label that hides when the speed is too wide, the stored text
 * colour, and HUD mode with its info dialog. Each test starts from Host.reset and seeds state
 * through the shared preferences or LocationService's static fields before Host.start.
 */
package com.weldemex.gpsspeedo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void startsFromTheLauncherShowingNoPermission() {
        MainActivity activity = Host.start();
        // No location permission is granted in the test, so the status shows the no-permission
        // text in blue.
        assertEquals(Host.app().getString(R.string.gps_no_permission), Host.text(activity.gpsStatusText));
        assertEquals(Host.app().getColor(R.color.blue), activity.gpsStatusText.getCurrentTextColor());
        assertTrue(activity.settingsIcon.isShown() && activity.resetAverageButton.isShown() && activity.topSpeedView.isShown());
    }

    static void touch(View view, int action) {
        // Position and times are all 0; what the tests check depends only on the action.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void holdingAResetButtonClearsItsSpeedAndLiftingEarlyResetsNothing() {
        MainActivity activity = Host.start();
        LocationService.averageSpeed = 5;
        LocationService.totalTime = 2;
        LocationService.maxSpeed = 9;
        // Pressing shows the hold overlay titled for the average reset and disables the top-speed
        // reset button.
        touch(activity.resetAverageButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, activity.holdToResetLayout.getVisibility());
        assertEquals(Host.app().getString(R.string.title_reset_average), Host.text(activity.resetTextView));
        assertFalse(activity.resetTopButton.isEnabled());
        // At 600 ms the bar has moved but nothing is reset yet. By 1200 ms the hold animation has
        // ended uncancelled, so only the average fields clear and maxSpeed stays 9.
        Host.idle(600);
        assertTrue(activity.resetProgressBar.getProgress() > 0);
        assertEquals(5, LocationService.averageSpeed, 0);
        Host.idle(600);
        assertEquals(0, LocationService.averageSpeed, 0);
        assertEquals(0, LocationService.totalTime, 0);
        assertEquals(9, LocationService.maxSpeed, 0);
        assertEquals(View.INVISIBLE, activity.holdToResetLayout.getVisibility());
        // Lifting the finger after the reset has run re-enables the other button.
        touch(activity.resetAverageButton, MotionEvent.ACTION_UP);
        assertTrue(activity.resetTopButton.isEnabled());

        touch(activity.resetTopButton, MotionEvent.ACTION_DOWN);
        // Lifting at 300 ms cancels the animation. Even a full second later maxSpeed stays 9, and
        // the overlay is hidden.
        Host.idle(300);
        touch(activity.resetTopButton, MotionEvent.ACTION_UP);
        Host.idle(1000);
        assertEquals(9, LocationService.maxSpeed, 0);
        assertEquals(View.INVISIBLE, activity.holdToResetLayout.getVisibility());
        assertTrue(activity.resetAverageButton.isEnabled());

        touch(activity.resetTopButton, MotionEvent.ACTION_DOWN);
        // An unbroken hold of 1200 ms clears the top speed.
        Host.idle(1200);
        assertEquals(0, LocationService.maxSpeed, 0);
    }

    /**
     * Builds a two-pointer event with pointer 0 at x 0 and pointer 1 at x spread, so the finger
     * distance equals spread.
     */
    static MotionEvent fingers(int action, float spread) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = spread;
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchResizesTheSpeedWithinBoundsAndKeepsItForTheNextStart() {
        MainActivity activity = Host.start();
        // A pointer-down at distance 300 starts the pinch, and moving to 600 yields a ratio of
        // 0.8.
        activity.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300));
        activity.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 600));
        assertEquals(0.8f, MainActivity.textRatio, 1e-6);
        // The speed view's maximum width is the ratio times portraitWidth, truncated to int.
        assertEquals((int) (0.8f * MainActivity.portraitWidth), activity.actualSpeedView.getMaxWidth());
        // Spreading to 3000 clamps the ratio at the upper bound of 0.95.
        activity.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 3000));
        assertEquals(0.95f, MainActivity.textRatio, 1e-6);
        // A new pointer-down starts a fresh pinch at distance 1500. Closing to 0 clamps the ratio
        // at the lower bound of 0.15.
        activity.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1500));
        activity.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0));
        assertEquals(0.15f, MainActivity.textRatio, 1e-6);

        activity.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0));
        activity.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 300));
        // Opening from 0 to 300 moves the ratio from 0.15 to 0.35, and the new value is stored as
        // it changes. The next start reads it back over the static 0.6.
        assertEquals(0.35f, Host.prefs().getFloat("pref_key_textRatio", 0), 1e-6);
        MainActivity.textRatio = 0.6f;
        Host.start();
        assertEquals(0.35f, MainActivity.textRatio, 1e-6);
    }

    @Test
    public void unitLabelHidesWhenTheSpeedIsTooWide() {
        MainActivity activity = Host.start();
        // At 0.2 the unit label fits. At 0.9 it turns invisible once layout runs within the idled
        // 100 ms.
        MainActivity.textRatio = 0.2f;
        activity.applyTextSize();
        Host.idle(100);
        assertEquals(View.VISIBLE, activity.actualSpeedUnitView.getVisibility());
        MainActivity.textRatio = 0.9f;
        activity.applyTextSize();
        Host.idle(100);
        assertEquals(View.INVISIBLE, activity.actualSpeedUnitView.getVisibility());
        // The pass after the new size settles asks for no other.
        assertFalse(activity.mainLayout.isLayoutRequested());
    }

    @Test
    public void storedColourPaintsTheSpeedsAndWhiteWithoutOne() {
        // With no stored colour, the heading text is white.
        assertEquals(Color.WHITE, Host.start().headingView.getCurrentTextColor());
        Host.prefs().edit().putInt("pref_key_currentColorHex", Color.RED).commit();
        MainActivity activity = Host.start();
        assertEquals(Color.RED, activity.actualSpeedView.getCurrentTextColor());
        assertEquals(Color.RED, activity.topSpeedUnitView.getCurrentTextColor());
        assertEquals(Color.RED, activity.headingView.getCurrentTextColor());
    }

    @Test
    public void hudModeMirrorsDimsAndItsDialogTurnsItOff() {
        Host.prefs().edit().putBoolean("pref_key_hud_enable", true).putBoolean("pref_key_hud_brightness_custom", true)
                .putInt("pref_key_hud_brightness_value", 30).commit();
        // HUD mode flips the layout vertically (scaleY -1), turns the custom brightness of 30 into
        // a window brightness of 0.3, and opens the HUD info dialog.
        MainActivity activity = Host.start();
        assertEquals(-1, activity.mainLayout.getScaleY(), 0);
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        AlertDialog hud = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) hud.findViewById(R.id.cbHUDinfo)).setChecked(true);
        // Checking the box stores pref_key_hud_show_info as false at once.
        assertFalse(Host.prefs().getBoolean("pref_key_hud_show_info", true));
        // The negative button turns HUD mode off: the stored flag clears, scale returns to 1 and
        // brightness to -1, the system default.
        hud.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertFalse(hud.isShowing());
        assertFalse(Host.prefs().getBoolean("pref_key_hud_enable", true));
        assertEquals(1, activity.mainLayout.getScaleY(), 0);
        assertEquals(-1, activity.getWindow().getAttributes().screenBrightness, 0);

        // With HUD on again but without custom brightness, the brightness stays -1. Because
        // show-info is now false, no new dialog opens and the latest dialog is still the old one.
        Host.prefs().edit().putBoolean("pref_key_hud_enable", true).putBoolean("pref_key_hud_brightness_custom", false).commit();
        activity = Host.start();
        assertEquals(-1, activity.getWindow().getAttributes().screenBrightness, 0);
        assertTrue(ShadowDialog.getLatestDialog() == hud);
    }
}
