/*
 * Robolectric tests for the first-start onboarding screen, the update notice, MySharedPreferences
 * and the dropdown TouchListener. Each test starts after Host.reset(). Several tests start
 * MainActivity through Host.start() and read the activities it launched through Host.started().
 * The preferences test checks both the stored values and how MainActivity shows them.
 */
package com.weldemex.gpsspeedo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import app.listener.TouchListener;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void firstStartOpensOnboardingWhoseButtonEndsItForGood() {
        Host.prefs().edit().clear().commit();
        MainActivity main = Host.start();
        assertTrue(Host.started(main).contains(OnboardingActivity.class.getName()));
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        onboarding.dontShowAgainBox.setChecked(true);
        onboarding.findViewById(R.id.btn_gotit).performClick();
        assertTrue(onboarding.isFinishing());
        assertFalse(Host.started(Host.start()).contains(OnboardingActivity.class.getName()));
    }

    @Test
    public void updateNoticeClosesOnGotIt() {
        OnupdateActivity notice = Robolectric.buildActivity(OnupdateActivity.class).setup().get();
        // The notice shows its "don't show again" box as soon as it is set up.
        assertTrue(notice.dontShowAgainCheckBox.isShown());
        notice.gotItButton.performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void mySharedPreferencesStoreWhatMainActivityShows() {
        MySharedPreferences preferences = new MySharedPreferences(Host.app());
        // Nothing has been stored yet, so units count as unset.
        assertFalse(preferences.isPrefUnitsSet());
        preferences.setPrefUnits(1);
        assertEquals(1, preferences.getPrefUnits());
        preferences.setPrefColor(7);
        assertEquals(7, preferences.getPrefColor());
        assertTrue(preferences.getShowClock());
        preferences.setShowClock(false);
        assertFalse(preferences.getShowClock());
        MainActivity activity = Host.start();
        // At 10 m/s with units stored as 1, the unit label reads "mph", so 1 is the imperial
        // choice.
        LocationService.currentSpeed = 10;
        MainActivity.updateSpeedDisplay(activity);
        assertEquals("mph", Host.text(activity.actualSpeedUnitView));

        // 3 is not an accepted unit, so the stored 1 stays in place.
        preferences.setPrefUnits(3);
        assertEquals(1, preferences.getPrefUnits());
        // An unknown string written straight under the key reads back as 0.
        Host.prefs().edit().putString("pref_key_units", "furlongs").commit();
        assertEquals(0, preferences.getPrefUnits());
        // Any string under the key counts as set, even one that maps to 0.
        assertTrue(preferences.isPrefUnitsSet());
    }

    @Test
    public void dropdownTogglesOnLiftButNotTwiceWithin300ms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"metric", "imperial"}));
        activity.setContentView(field);
        DropdownMenuEndIconDelegate delegate = new DropdownMenuEndIconDelegate(field);
        TouchListener listener = new TouchListener(2, delegate);
        // One ACTION_UP event is reused for every lift.
        MotionEvent lift = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        listener.onTouch(field, lift);
        assertTrue(field.isPopupShowing());
        // A second lift right after the first does not toggle the popup, so it stays open.
        listener.onTouch(field, lift);
        assertTrue(field.isPopupShowing());
        // Moving the recorded show time 400 ms back puts it outside the 300 ms window. The next
        // lift then closes the popup.
        delegate.popupShownAt -= 400;
        listener.onTouch(field, lift);
        assertFalse(field.isPopupShowing());
    }
}
