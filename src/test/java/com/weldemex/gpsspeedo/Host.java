package com.weldemex.gpsspeedo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listener.BillingManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part that Robolectric does not do, and the app's per-process statics cleared per test. */
final class Host {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("com.weldemex.gpsspeedo_preferences", 0);
    }

    /** A new test is a new process: clear what the app keeps in statics; no onboarding unless asked. */
    static void reset() {
        frames();
        MainActivity.permissionRequested = false;
        MainActivity.autoDismissDialog = false;
        LocationService.hasFix = false;
        LocationService.gpsEnabled = false;
        LocationService.currentSpeed = LocationService.maxSpeed = LocationService.averageSpeed = 0;
        LocationService.totalDistance = LocationService.totalTime = 0;
        LocationService.timeoutCount = LocationService.fixCount = LocationService.gpsStatus = 0;
        LocationService.lastLocation = null;
        LocationService.bearingDirection = "";
        BillingManager.instance = null;
        BillingManager.billingClient = null;
        BillingManager.items = null;
        prefs().edit().putBoolean(app().getString(R.string.pref_key_show_onboarding_fragment), false).commit();
    }

    /**
     * A device draws the next frame at its next vsync, so frames here wait for time too, and a
     * layout that asks for another runs one frame later.
     */
    static final Duration FRAME = Duration.ofMillis(16);

    static void frames() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(FRAME);
    }

    /** Android binds LocationService to the activity that asks for it. */
    static ServiceController<LocationService> bindService() {
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), LocationService.class), service.get().binder);
        return service;
    }

    static Intent launchIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();
        idle(0);
        return activity;
    }

    /**
     * Runs the main looper frame by frame for this time and a few frames more, as each hand-over
     * (a fix, a broadcast, a dialog's button) and the layouts that it asks for wait for a frame.
     */
    static void idle(long millis) {
        for (long time = -5 * FRAME.toMillis(); time < millis; time += FRAME.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        }
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The classes of the activities that this one started. */
    static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** Whether a shown view in the tree holds this text. */
    static boolean shows(View view, CharSequence text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contentEquals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
