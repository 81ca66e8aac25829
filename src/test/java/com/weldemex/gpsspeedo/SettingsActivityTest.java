/*
 * Robolectric tests that open SettingsActivity and find preference rows by the text they display.
 * They click those rows and check what lands in shared preferences. show() must run before row(),
 * click() or a test's list reads, because it sets the activity and list fields they use. choose()
 * then answers the latest AlertDialog that a click opened. The tests also cover navigating up, the
 * colour icon drawn with native graphics, and the remove-ads row, which depends on
 * BillingManager.items and the showAdPreference extra.
 */
package com.weldemex.gpsspeedo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import app.listener.BillingManager;

import com.android.billingclient.api.BillingClientImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Replaced on each show(), so after a second open() it points at the new activity.
     */
    SettingsActivity activity;
    /**
     * First child of the R.id.settings container, cast to the preference ListView.
     */
    ListView list;

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Opens the settings as MainActivity's settings icon does, with the extra it passes. */
    void open(boolean showAdPreference) {
        show(new Intent(Host.app(), SettingsActivity.class).putExtra("showAdPreference", showAdPreference));
    }

    void show(Intent intent) {
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Queued work gets to run before the list is read.
        Host.idle(0);
        // The cast fails if the container's first child is not a ListView.
        list = (ListView) ((ViewGroup) activity.findViewById(R.id.settings)).getChildAt(0);
    }

    /** The list position of the row that shows this text, or -1. */
    int row(int text) {
        // Each row view is built fresh through getView with no recycled view, so rows scrolled off
        // screen are still checked. The first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Host.shows(list.getAdapter().getView(i, null, list), activity.getString(text))) return i;
        }
        return -1;
    }

    void click(int text) {
        // The text must be on screen: a missing row gives position -1.
        int position = row(text);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    @Test
    public void settingsIconOpensTheScreenWithItsCategoriesAndUpReturnsToMain() {
        MainActivity main = Host.start();
        main.settingsIcon.performClick();
        // Using the intent the settings icon actually fired carries MainActivity's real extras
        // into the screen.
        show(shadowOf(main).getNextStartedActivity());
        for (int text : new int[] {R.string.settings_cat_display, R.string.settings_units_title,
                R.string.settings_cat_hud, R.string.settings_hud_brightness_value_title, R.string.settings_cat_about}) {
            assertTrue(row(text) >= 0);
        }
        // The HUD category header sits above the HUD enable switch.
        assertTrue(row(R.string.settings_cat_hud) < row(R.string.settings_hud_enable_title));
        // Masking keeps only the home-as-up bit, so other display options don't affect the check.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
        // clickMenuItem returns true only when the activity handled the home item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home)); // handled as "navigate up"
    }

    /** Picks entry `which` in the dialog that the last click opened. */
    static void choose(int which) {
        // Entries count from 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        Host.idle(0);
    }

    @Test
    public void unitsListStoresTheChosenUnitAndShowsIt() {
        open(true);
        // Opening the screen alone leaves "metric" stored.
        assertEquals("metric", Host.prefs().getString("pref_key_units", null));
        click(R.string.settings_units_title);
        choose(1);
        assertEquals("imperial", Host.prefs().getString("pref_key_units", null));
        assertTrue(row(R.string.units_imperial) >= 0);
    }

    @Test
    public void decimalSwitchStoresItsState() {
        open(true);
        // One click turns the switch on from its default of off.
        click(R.string.settings_show_decimal_title);
        assertTrue(Host.prefs().getBoolean("pref_key_show_decimal", false));
    }

    static int pixel(Drawable drawable) {
        // An 8×8 bitmap is enough; the centre pixel at (4,4) gives the colour of a drawable
        // filling its bounds.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the icon for real
    public void colourIconShowsTheStoredColourAndAChoiceIsStoredAndShown() {
        int red = Host.app().getColor(R.color.red);
        int blue = Host.app().getColor(R.color.blue);
        // The colour is stored before opening, so the icon must take it from storage when the
        // screen is built.
        Host.prefs().edit().putInt("pref_key_currentColorHex", red).commit();
        open(true);
        // The same drawable object is checked again after the choice, which shows it is recoloured
        // in place rather than replaced.
        Drawable icon = ((SettingsActivity.SettingsFragment) activity.getFragmentManager()
                .findFragmentById(R.id.settings)).currentColorPreference.mIcon;
        assertEquals(red, pixel(icon));
        click(R.string.settings_color_title);
        choose(2);
        assertEquals(blue, Host.prefs().getInt("pref_key_currentColorHex", 0));
        assertEquals(blue, pixel(icon));
    }

    @Test
    public void hudSwitchesAndBrightnessSliderStoreTheirKeys() {
        open(true);
        click(R.string.settings_hud_enable_title);
        click(R.string.settings_hud_brightness_custom_title);
        click(R.string.settings_hud_show_info_title);
        ViewGroup slider = (ViewGroup) list.getAdapter().getView(row(R.string.settings_hud_brightness_value_title), null, list);
        // The SeekBar is the last child of the slider row's view.
        SeekBar bar = (SeekBar) slider.getChildAt(slider.getChildCount() - 1);
        bar.setProgress(80);
        // After setProgress, the test calls onStopTrackingTouch by hand, as a user's release
        // would, before reading the key.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue(Host.prefs().getBoolean("pref_key_hud_enable", false));
        assertTrue(Host.prefs().getBoolean("pref_key_hud_brightness_custom", false));
        assertFalse(Host.prefs().getBoolean("pref_key_hud_show_info", true));
        assertEquals(80, Host.prefs().getInt("pref_key_hud_brightness_value", 0));
    }

    @Test
    public void removeAdsEntryShowsOnlyWithItemsAndShowAdPreferenceAndItsClickGoesToBilling() {
        // A non-null list, even an empty one, lets the remove-ads row appear.
        BillingManager.items = new ArrayList();
        open(true);
        assertTrue(row(R.string.settings_remove_ads_title) >= 0);
        // The click path gets a billing client to work with.
        BillingManager.billingClient = new BillingClientImpl(activity, null);
        click(R.string.settings_remove_ads_title);
        // The click hands BillingManager this activity and the settings layout.
        assertSame(activity, BillingManager.activity);
        assertSame(SettingsActivity.settingsLayout, BillingManager.windowView);

        // Reopening with false replaces the activity and list fields.
        open(false);
        assertEquals(-1, row(R.string.settings_remove_ads_title));
        assertTrue(row(R.string.settings_cat_about) >= 0);
        // With the row hidden, the About row shows the ad-free version text.
        assertTrue(Host.shows(list.getAdapter().getView(row(R.string.settings_cat_about), null, list), "1.0 (ad-free)"));
    }
}
