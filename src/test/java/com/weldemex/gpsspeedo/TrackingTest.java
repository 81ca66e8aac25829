/*
 * Robolectric tests of MainActivity working with LocationService. They cover the permission
 * request, the rationale snackbar, the units dialog and GPS prompt, warm-up, fix timeouts and the
 * info dialog, satellite levels, stopping on pause, unit conversion and compass letters. Before
 * each test, setUp enables the GPS provider on the shadow LocationManager and binds the service.
 * tracking() then grants permission and stores metric units before starting the screen. fix()
 * feeds a location one second after the previous one and lets the looper run. Several tests read
 * LocationService's static fields directly.
 */
package com.weldemex.gpsspeedo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Shadow used to switch providers on and off and to feed locations and GNSS status.
     */
    ShadowLocationManager gps;
    /**
     * Bound in setUp before any screen starts.
     */
    ServiceController<LocationService> service;
    /**
     * Fake clock in ms, moved forward 1000 by each fix().
     */
    long time = 1_000_000;

    @Before
    public void setUp() {
        Host.reset();
        gps = shadowOf((LocationManager) Host.app().getSystemService(Host.app().LOCATION_SERVICE));
        // GPS starts enabled, so tests that don't touch it see it on.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        service = Host.bindService();
    }

    /** Permission granted, units chosen, GPS on: the screen tracks. */
    MainActivity tracking() {
        shadowOf(Host.app()).grantPermissions(FINE);
        // A stored unit keeps the units dialog from appearing;
        // unitsAskedOnFirstTrackingThenEnableGpsPrompt leaves it unset and gets the dialog.
        Host.prefs().edit().putString("pref_key_units", "metric").commit();
        return Host.start();
    }

    void fix(float speed, float bearing) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setSpeed(speed);
        location.setBearing(bearing);
        // Each fix is one second after the previous one, giving averages an elapsed time.
        location.setTime(time += 1000);
        // The latitude changes slightly with each fix: time 1_001_000 gives 48.001001, so
        // positions differ.
        location.setLatitude(48 + time / 1e9);
        gps.simulateLocation(location);
        Host.idle(0);
    }

    @Test
    public void permissionIsRequestedOncePerProcessWithCode5() {
        MainActivity activity = Host.start();
        assertEquals(Host.app().getString(R.string.gps_no_permission), Host.text(activity.gpsStatusText));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 5 asks for fine location and notification posting together.
        assertEquals(5, request.requestCode);
        assertArrayEquals(new String[]{FINE, Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // A second start in the same process asks for nothing.
        assertNull(shadowOf(Host.start()).getLastRequestedPermission());
    }

    @Test
    public void grantedPermissionStartsTrackingAndDeniedKeepsStatus1() {
        // The screen is paused before the result arrives, as it would be under the system
        // permission dialog.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, Host.launchIntent()).setup().pause();
        MainActivity activity = screen.get();
        // Permission is granted before the callback, so checks made inside it see the grant.
        shadowOf(Host.app()).grantPermissions(FINE);
        activity.onRequestPermissionsResult(5, new String[]{FINE}, new int[]{PackageManager.PERMISSION_GRANTED});
        screen.resume();
        assertTrue(Host.shows(activity.getWindow().getDecorView(), Host.app().getString(R.string.gps_permission_granted)));
        assertEquals(LocationService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
        // The result and the resume after it register one receiver, and a pause before the
        // service connects still ends it and the binding.
        assertEquals(1, shadowOf(Host.app()).getReceiversForIntent(new Intent(Host.app().getPackageName())).size());
        // Pausing alone must remove both the receiver and the binding.
        screen.pause();
        assertTrue(shadowOf(Host.app()).getReceiversForIntent(new Intent(Host.app().getPackageName())).isEmpty());
        assertTrue(shadowOf(Host.app()).getBoundServiceConnections().isEmpty());

        MainActivity denied = Host.start();
        // After a denial, the denied message shows and the status stays at no-permission.
        denied.onRequestPermissionsResult(5, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(Host.shows(denied.getWindow().getDecorView(), Host.app().getString(R.string.gps_permission_denied)));
        assertEquals(Host.app().getString(R.string.gps_no_permission), Host.text(denied.gpsStatusText));
    }

    @Test
    public void rationaleSnackbarActionAsksAgain() {
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        MainActivity activity = Host.start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(Host.shows(activity.getWindow().getDecorView(), Host.app().getString(R.string.gps_access_required)));
        // The snackbar is still there after 5 s, so it does not time out on its own.
        Host.idle(5000);
        assertTrue(Host.shows(activity.getWindow().getDecorView(), Host.app().getString(R.string.gps_access_required)));
        android.view.View content = activity.findViewById(android.R.id.content);
        // The snackbar is the content view's second child; its second child, clicked next, is the
        // action that asks again.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(1);
        bar.getChildAt(1).performClick();
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void unitsAskedOnFirstTrackingThenEnableGpsPrompt() {
        // GPS is off, so choosing units must be followed by the enable-GPS prompt.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Host.app()).grantPermissions(FINE);
        Host.start();
        AlertDialog units = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) units.findViewById(R.id.radioGroup_unit_select)).check(R.id.radioButton_nautical);
        // The positive button stores the checked radio's unit, here "nautical".
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertEquals("nautical", Host.prefs().getString("pref_key_units", null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt is a new dialog, not the units dialog left open.
        assertTrue(prompt != units && prompt.isShowing());
        assertTrue(Host.shows(prompt.getWindow().getDecorView(), Host.app().getString(R.string.enable_gps_message)));
    }

    @Test
    public void fixesWarmUpThenShowSpeedsInTheStoredUnit() {
        Host.prefs().edit().putBoolean("pref_key_show_decimal", true).commit();
        MainActivity activity = tracking();
        Intent started = shadowOf(Host.app()).getNextStartedService();
        // Delivering the start command makes the service post its foreground notification on the
        // channel checked below.
        service.withIntent(started).startCommand(0, 1);
        assertEquals("GPSspeedoNotificationChannelID", shadowOf(service.get()).getLastForegroundNotification().getChannelId());
        assertEquals(Host.app().getString(R.string.gps_waiting_on_signal), Host.text(activity.gpsStatusText));
        // Five fixes still count as warming up, in green, with no speed shown.
        for (int i = 0; i < 5; i++) fix(10, 90);
        assertEquals(Host.app().getString(R.string.gps_warming_up), Host.text(activity.gpsStatusText));
        assertEquals(Host.app().getColor(R.color.green), activity.gpsStatusText.getCurrentTextColor());
        assertEquals("", Host.text(activity.actualSpeedView));
        fix(10, 90);
        assertEquals("", Host.text(activity.gpsStatusText));
        assertEquals("36.0", Host.text(activity.actualSpeedView));
        assertEquals("km/h", Host.text(activity.actualSpeedUnitView));
        assertEquals("36.0", Host.text(activity.topSpeedView));
        assertEquals("E", Host.text(activity.headingView));
    }

    @Test
    public void gpsOffOnAndFixTimeoutAndInfoDialog() {
        MainActivity activity = tracking();
        // Turning GPS off shows the disabled status in red; turning it back on gives yellow.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Host.idle(0);
        assertEquals(Host.app().getString(R.string.gps_disabled), Host.text(activity.gpsStatusText));
        assertEquals(Host.app().getColor(R.color.red), activity.gpsStatusText.getCurrentTextColor());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Host.idle(0);
        assertEquals(Host.app().getColor(R.color.yellow), activity.gpsStatusText.getCurrentTextColor());

        fix(5, 0);
        // 2.5 s after the last fix the status falls back to waiting on signal; 5 s more opens the
        // info dialog.
        Host.idle(2500);
        assertEquals(Host.app().getString(R.string.gps_waiting_on_signal), Host.text(activity.gpsStatusText));
        Host.idle(5000);
        assertTrue(activity.infoDialog.isShowing());
        Dialog first = activity.infoDialog;
        fix(5, 0);
        Host.idle(7500);
        // Another lapse while the dialog shows reuses it instead of opening a second one.
        assertSame(first, activity.infoDialog);
        activity.infoDialog.findViewById(R.id.btn_info_ok).performClick();
        assertFalse(activity.infoDialog.isShowing());

        // After OK closes it, the next lapse shows it again; four fresh fixes then hide it.
        fix(5, 0);
        Host.idle(7500);
        assertTrue(activity.infoDialog.isShowing());
        for (int i = 0; i < 4; i++) fix(5, 0);
        assertFalse(activity.infoDialog.isShowing());
    }

    @Test
    public void statusIconPromptsForGpsAndLongClickTellsSatellites() {
        MainActivity activity = tracking();
        // Before any GNSS status, the long-click toast reports no satellites.
        activity.gpsStatusImage.performLongClick();
        assertEquals("Not connected to any satellites", ShadowToast.getTextOfLatestToast());
        fix(5, 0);
        gps.simulateGnssStatus(satellites(7));
        Host.idle(0);
        activity.gpsStatusImage.performLongClick();
        assertEquals("Connected to 7 satellites", ShadowToast.getTextOfLatestToast());

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Host.idle(0);
        // With GPS off, clicking the icon opens a prompt whose positive button leads to location
        // settings.
        activity.gpsStatusImage.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void satelliteCountsGiveLevelsAndIcons() {
        MainActivity activity = tracking();
        fix(5, 0);
        // Each row holds satellites, expected level and expected icon; for example, 6 satellites
        // give level 3 and the medium icon.
        int[][] levels = {{4, 1, R.drawable.active_very_weak}, {5, 2, R.drawable.active_weak},
                {6, 3, R.drawable.active_medium}, {8, 4, R.drawable.active_strong}, {9, 5, R.drawable.active_very_strong}};
        for (int[] level : levels) {
            gps.simulateGnssStatus(satellites(level[0]));
            Host.idle(0);
            // The level is read from LocationService.timeoutCount.
            assertEquals(level[1], LocationService.timeoutCount);
            assertEquals(level[2], shadowOf(activity.gpsStatusImage.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void leavingTheScreenStopsUpdatesAndTheService() {
        MainActivity activity = tracking();
        // Seven fixes get past warm-up before leaving.
        for (int i = 0; i < 7; i++) fix(5, 0);
        // onPause is called directly, without the activity controller.
        activity.onPause();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Pausing clears fixCount and lastLocation, and a later fix leaves currentSpeed at the
        // last value of 5.
        assertEquals(0, LocationService.fixCount);
        assertNull(LocationService.lastLocation);
        fix(9, 0);
        assertEquals(5f, LocationService.currentSpeed, 0);
    }

    @Test
    public void speedRules() {
        MainActivity activity = tracking();
        LocationService.currentSpeed = 10;
        // 10 m/s gives 36 km/h, 22.37 mph and 19.44 kn, shown as whole numbers because decimals
        // are off here.
        String[][] units = {{"metric", "36", "km/h"}, {"imperial", "22", "mph"}, {"nautical", "19", "kn"}};
        for (String[] unit : units) {
            Host.prefs().edit().putString("pref_key_units", unit[0]).commit();
            MainActivity.updateSpeedDisplay(activity);
            assertEquals(unit[1], Host.text(activity.actualSpeedView));
            assertEquals(unit[2], Host.text(activity.actualSpeedUnitView));
        }
        // The average while no time has passed divides by zero and shows 0.
        for (int i = 0; i < 6; i++) fix(0, 0);
        // Stepping the clock back makes the next fix carry the same time as the previous one, so
        // no time has elapsed.
        time -= 1000;
        fix(0, 0);
        // 0/0 gives NaN, which the average view shows as 0.
        assertTrue(Float.isNaN(LocationService.averageSpeed));
        assertEquals("0", Host.text(activity.averageSpeedView));

        // Sector edges: 21.9 is still N and 22 is NE; 66.9 is NE and 67 is E; 336.9 is NW and 337
        // is N.
        float[] bearings = {0, 21.9f, 22, 66.9f, 67, 112, 157, 202, 247, 292, 336.9f, 337, 359.9f};
        String[] letters = {"N", "N", "NE", "NE", "E", "SE", "S", "SW", "W", "NW", "NW", "N", "N"};
        for (int i = 0; i < bearings.length; i++) {
            fix(1, bearings[i]);
            assertEquals(letters[i], LocationService.bearingDirection);
        }
    }

    static GnssStatus satellites(int count) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        // Adds `count` GPS satellites with ids 1 to count, 30 dB-Hz, elevation 45 and azimuth 90.
        // Each has ephemeris and almanac and is used in the fix.
        for (int i = 1; i <= count; i++) builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30, 45, 90, true, true, true, false, 0, false, 0);
        return builder.build();
    }
}
