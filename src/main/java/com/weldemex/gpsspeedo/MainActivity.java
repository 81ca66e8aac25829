/*
 * Runs the speedometer's main screen. It shows current, average and top speed and heading, read
 * from LocationService's static fields and converted to the unit stored in preferences. Once
 * fine-location permission is granted, the activity starts and binds LocationService and registers
 * a GpsUpdateReceiver for broadcasts whose action is the package name; updateGpsStatus drives the
 * status icon, the status text and a search timeout on the shared handler. One- and two-finger
 * touches start reset timers and the hold-to-reset overlay, and pinching changes the static
 * textRatio, which is saved to preferences. The lifecycle methods set up the ads SDK, billing,
 * views, HUD mode and brightness, and tear down the service, timers and billing connection in the
 * reverse order.
 */
package com.weldemex.gpsspeedo;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;

import app.compat.ApiCompat;
import app.listener.ActionClickListener;
import app.listener.BillingManager;
import app.listener.CancelDialogListener;
import app.listener.DialogActionListener;
import app.listener.GpsTimeoutTask;
import app.listener.GpsUpdateReceiver;
import app.listener.HudInfoCheckListener;
import app.listener.LocationServiceConnection;
import app.listener.PurchasesUpdatedHandler;
import app.listener.ResetAnimationListener;
import app.listener.ResetProgressListener;
import app.listener.ResetTimer;
import app.listener.SatelliteLongClickListener;
import app.listener.ShowViewOnStart;
import app.listener.TouchListener;
import app.listener.UnitsDialogListener;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingLogs;
import com.android.billingclient.api.BillingServiceConnection;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.AdsClient;
import com.google.android.gms.ads.internal.client.InitializationListener;
import com.google.android.gms.ads.internal.client.InitializeTask;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;
import com.google.android.gms.ads.internal.client.RequestConfigurationParcel;
import com.google.android.gms.internal.ads.cg;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * The activity implements View.OnTouchListener, but onTouch returns false; gestures are handled in
 * onTouchEvent.
 */
@SuppressLint("NonConstantResourceId")
@SuppressWarnings("unused")
public class MainActivity extends AppCompatActivity implements View.OnTouchListener {

    public boolean unusedFlag = true;

    /**
     * Shared preferences for the whole screen. The one editor is reused, and each commit on it
     * writes to disk synchronously.
     */
    public android.content.SharedPreferences prefs;
    public android.content.SharedPreferences.Editor prefsEditor;
    public TextView actualSpeedView;
    public TextView actualSpeedUnitView;
    public TextView averageSpeedView;
    public TextView averageSpeedUnitView;
    public TextView topSpeedView;
    public TextView topSpeedUnitView;
    public TextView headingView;

    public ImageView gpsStatusImage;
    public TextView gpsStatusText;
    public ImageView settingsIcon;
    public Button resetAverageButton;
    public Button resetTopButton;

    /**
     * Stays null until the first showResetOverlay, so onPause checks for null before it cancels.
     */
    public ValueAnimator resetAnimator = null;
    public AnimationDrawable gpsAnimation;
    public View maskLayout;

    public AlertDialog infoDialog;

    public View holdToResetLayout;
    public TextView resetTextView;
    public ProgressBar resetProgressBar;
    /**
     * Once true, further single-finger events don't create another ResetTimer. Nothing in this
     * class sets it back to false.
     */
    public boolean holdTimerStarted = false;
    public ResetTimer holdTimer = null;

    public LinearLayout mainLayout;
    public AdView adView;

    /**
     * Speed-box width as a fraction of the layout width. It is static, so every instance shares
     * it; it is loaded from preferences in onStart, clamped to 0.15..0.95 while pinching, and
     * saved on every applyTextSize.
     */
    public static float textRatio;
    public static float startTextRatio; //the text size at the start of the pinch-touch (used for scaling)
    public static int startPinchDistance; //Where the 2 touches started
    /**
     * Both widths are refreshed on every global layout pass: portraitWidth from the main layout's
     * width, landscapeWidth from its height, whatever the current orientation.
     */
    public static int portraitWidth;
    public static int landscapeWidth;

    public int runCount;
    public BillingManager adManager;

    /**
     * Being static, it stays true when the activity is recreated, so rotating the screen doesn't
     * ask again while the process lives.
     */
    public static boolean permissionRequested = false; //bolean to ensure we only ask once for permission during a session

    /**
     * Icon used for status 4 and 5. It is a public field, so it can be swapped without touching
     * updateGpsStatus.
     */
    public int weakSignalIcon = R.drawable.active_very_weak;

    public GpsUpdateReceiver gpsReceiver;

    public LocationService locationService = null;
    /**
     * Both stay null until startLocationTracking runs, which is why every updateGpsStatus case
     * checks handler before it touches the timeout.
     */
    public Handler handler = null;
    public GpsTimeoutTask searchTimeoutRunnable = null;

    /**
     * When true, each speed update cancels infoDialog if it is showing.
     */
    public static boolean autoDismissDialog = false;

    /**
     * Limits the first-run units popup to one showing per activity instance, even if onResume
     * calls startLocationTracking again before a unit is saved.
     */
    public boolean showUnitsPopup = true;

    /**
     * The same instance must be passed to bindService and unbindService, so it is final and
     * created with the activity.
     */
    public final LocationServiceConnection serviceConnection = new LocationServiceConnection(this);

    /**
     * Refreshes the heading and the three speed boxes from LocationService's static values. Each
     * speed is converted, rounded to one decimal with Math.round(v*10)/10, then formatted with one
     * or zero fraction digits, depending on the show-decimal preference.
     */
    public static void updateSpeedDisplay(MainActivity act) {

        act.headingView.setText(LocationService.bearingDirection);

        // A new formatter is built on each call, so a changed decimal preference takes effect on
        // the next update.
        DecimalFormat format = new DecimalFormat();
        if (act.prefs.getBoolean(act.getString(R.string.pref_key_show_decimal), false)) {
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
        } else {
            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(0);
        }

        //Update the speedboxes with the current speed
        String unit_type = act.prefs.getString(act.getString(R.string.pref_key_units), "metric");

        // First metric
        if (unit_type.equalsIgnoreCase("metric")) {
            // The factor turns metres per second into km/h. Example: 13.9 m/s × 3.6 = 50.04,
            // rounded to 50.0, shown as "50.0" with decimals or "50" without.
            act.actualSpeedView.setText(format.format(Math.round(LocationService.currentSpeed * 3.6f * 10) / 10.0f));
            act.actualSpeedUnitView.setText(act.getString(R.string.unit_metric)); // Update units

            act.averageSpeedView.setText(format.format(Math.round(LocationService.averageSpeed * 3.6f * 10) / 10.0f));
            act.averageSpeedUnitView.setText(act.getString(R.string.unit_metric));

            act.topSpeedView.setText(format.format(Math.round(LocationService.maxSpeed * 3.6f * 10) / 10.0f));
            act.topSpeedUnitView.setText(act.getString(R.string.unit_metric));

            // Then imperial
        } else if (unit_type.equalsIgnoreCase("imperial")) {
            // Metres per second to mph. Example: 10 m/s × 2.23694 = 22.3694, rounded to 22.4.
            act.actualSpeedView.setText(format.format(Math.round(LocationService.currentSpeed * 2.23694f * 10) / 10.0f));
            act.actualSpeedUnitView.setText(act.getString(R.string.unit_imperial)); // Update units

            act.averageSpeedView.setText(format.format(Math.round(LocationService.averageSpeed * 2.23694f * 10) / 10.0f));
            act.averageSpeedUnitView.setText(act.getString(R.string.unit_imperial));

            act.topSpeedView.setText(format.format(Math.round(LocationService.maxSpeed * 2.23694f * 10) / 10.0f));
            act.topSpeedUnitView.setText(act.getString(R.string.unit_imperial));

            // Finally nautical
        } else if (unit_type.equalsIgnoreCase("nautical")) {
            // Metres per second to knots. Example: 10 m/s × 1.9438444 = 19.438, rounded to 19.4. A
            // stored unit other than the three names leaves all speed texts unchanged.
            act.actualSpeedView.setText(format.format(Math.round(LocationService.currentSpeed * 1.9438444f * 10) / 10.0f));
            act.actualSpeedUnitView.setText(act.getString(R.string.unit_nautical));

            act.averageSpeedView.setText(format.format(Math.round(LocationService.averageSpeed * 1.9438444f * 10) / 10.0f));
            act.averageSpeedUnitView.setText(act.getString(R.string.unit_nautical));

            act.topSpeedView.setText(format.format(Math.round(LocationService.maxSpeed * 1.9438444f * 10) / 10.0f));
            act.topSpeedUnitView.setText(act.getString(R.string.unit_nautical));
        }

        // Resizes the boxes after the new text is set. The size is applied only when it differs,
        // so frequent updates don't trigger layouts.
        act.applyTextSize();

        //remove dialog if active
        if (act.infoDialog != null) {
            if (act.infoDialog.isShowing()) {
                if (autoDismissDialog) {
                    act.infoDialog.cancel();
                }
            }
        }
    }

    /**
     * Euclidean distance in pixels between pointers 0 and 1, with each axis truncated to int
     * first. Example: dx 30.7 and dy 40.2 become 30 and 40, giving 50. The event needs two
     * pointers; only onTouchEvent's two-pointer branch calls it.
     */
    public static int pointerDistance(MotionEvent event) {
        int x = (int) (event.getX(0) - event.getX(1));
        int y = (int) (event.getY(0) - event.getY(1));
        return (int) Math.sqrt(x * x + y * y);
    }

    /**
     * The dialog is not cancelable, so it closes only through its positive or negative button.
     */
    @SuppressLint("InflateParams")
    public final void showEnableGpsDialog() {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        View pView = View.inflate(this, R.layout.enable_gps_popup, null);
        builder.setView(pView);
        builder.setCancelable(false);

        builder.setPositiveButton(new DialogActionListener(this, 1));

        builder.setNegativeButton(R.string.cancel, new CancelDialogListener(2));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void startLocationTracking() {
        // The permission result and the onResume after it both call this. The second call finds
        // the receiver of the first, which onPause unregisters and clears.
        if (gpsReceiver != null) {
            return;
        }
        // Starting the service explicitly, not just binding it, keeps it running apart from the
        // binding; onPause later stops it directly.
        Intent intent = new Intent(getApplicationContext(), LocationService.class);

        //start service if this is the first time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a service started while the app may be in the background must go
            // through startForegroundService.
            ContextCompat.startForegroundService(this, intent);
        } else {
            startService(intent);
        }

        //bind to service
        Intent serviceIntent = new Intent(this, LocationService.class);
        // onPause unbinds and unregisters while gpsReceiver is set, even before the service connects.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        //Listen for updates that come in
        IntentFilter intentFilter = new IntentFilter(getPackageName());
        // Its registration also marks tracking as active: onPause unregisters and unbinds only
        // while this field is set.
        gpsReceiver = new GpsUpdateReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.registerReceiver(this, gpsReceiver, intentFilter);
        } else {
            registerReceiver(gpsReceiver, intentFilter);
        }

        //Ask for units preferences the first time app is open'
        if (prefs.getString(getString(R.string.pref_key_units), "0").equals("0") && showUnitsPopup) {
            // A missing units key reads as "0" here, so the popup appears on first run.
            // updateSpeedDisplay defaults to "metric" meanwhile.
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            View unitView = View.inflate(this, R.layout.set_units_popup, null);
            final RadioGroup rg = unitView.findViewById(R.id.radioGroup_unit_select);
            builder.setView(unitView);
            builder.setCancelable(false);
            builder.setPositiveButton(new UnitsDialogListener(this, rg));
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Cleared at once, so a second call before the user picks a unit doesn't stack another
            // dialog.
            showUnitsPopup = false;
        }

        //Set up a timeout for acquiring GPS
        handler = new Handler();
        // The timeout is created here but not posted; only updateGpsStatus(3) schedules it on this
        // handler.
        searchTimeoutRunnable = new GpsTimeoutTask(19, this);
    }

    /**
     * Fades in the mask and the hold panel, then runs a 750 ms progress animation whose listener
     * does the reset if it ends. The argument must be passed unchanged to hideResetOverlay, which
     * re-enables the button disabled here.
     */
    public final void showResetOverlay(int top_or_average) {

        String actionToReset;

        // Value 1 shows the average-reset title and disables the top button. Any other value shows
        // the top-reset title and disables the average button.
        if (top_or_average == 1) {
            actionToReset = getString(R.string.title_reset_average);
            resetTopButton.setEnabled(false);
        } else {
            actionToReset = getString(R.string.title_reset_top);
            resetAverageButton.setEnabled(false);
        }

        //set up and show the mask layout
        Animation animFadein = AnimationUtils.loadAnimation(MainActivity.this, android.R.anim.fade_in);
        animFadein.setDuration(300);
        maskLayout.startAnimation(animFadein);
        maskLayout.setVisibility(View.VISIBLE);

        resetTextView.setText(actionToReset);

        // Fade in the reset holder, which will block the buttons
        animFadein.setDuration(200);
        holdToResetLayout.startAnimation(animFadein);
        holdToResetLayout.setVisibility(View.VISIBLE);

        //Start the progress ticker
        resetProgressBar.setProgress(0);
        // Counts from 0 to the bar's max over 750 ms. A new animator and listeners are made for
        // each overlay, and the field always holds the latest one.
        resetAnimator = ValueAnimator.ofInt(0, resetProgressBar.getMax());
        resetAnimator.setDuration(750);
        resetAnimator.addUpdateListener(new ResetProgressListener(this));

        //if the progress ends without hitting abort, do the reset
        resetAnimator.addListener(new ResetAnimationListener(this, top_or_average));
        resetAnimator.start();
    }

    /**
     * Aborts a reset in progress. resetAnimator must already have been set by showResetOverlay.
     * ValueAnimator.cancel reports onAnimationCancel and then onAnimationEnd to the listener added
     * there.
     */
    public final void hideResetOverlay(int top_or_average) {
        resetAnimator.cancel();

        //Fade out the holdToResetLayout
        Animation animFadeout = AnimationUtils.loadAnimation(MainActivity.this, android.R.anim.fade_out);
        animFadeout.setDuration(300);
        maskLayout.startAnimation(animFadeout);
        maskLayout.setVisibility(View.INVISIBLE);
        holdToResetLayout.setVisibility(View.INVISIBLE);
        resetTextView.setText("");
        resetProgressBar.setProgress(0);

        //Re-enable the correct reset button
        if (top_or_average == 1) {
            // Mirrors showResetOverlay: argument 1 disabled the top button, so 1 re-enables it
            // here.
            resetTopButton.setEnabled(true);
        } else {
            resetAverageButton.setEnabled(true);
        }
    }

    /**
     * Sizes the current-speed box from textRatio and the recorded layout dimension for the current
     * orientation, with height at 60% of width and the unit label at half the box.
     */
    public final void applyTextSize() {
        // setWidth and setHeight ask for a layout even for the size already set, and each layout
        // pass calls this again, so a size is set only when the speed box changes. The unit label's
        // size follows from the speed box's.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example, portrait with textRatio 0.6 and portraitWidth 1080: the box becomes 648×388
            // and the unit label 324×194.
            if (actualSpeedView.getMaxWidth() != (int) (textRatio * landscapeWidth)
                    || actualSpeedView.getMaxHeight() != (int) (textRatio * landscapeWidth * 0.6)) {
                actualSpeedView.setWidth((int) (textRatio * landscapeWidth));
                actualSpeedView.setHeight((int) (textRatio * landscapeWidth * 0.6));
                actualSpeedUnitView.setWidth((int) (textRatio * 0.5f * landscapeWidth));
                actualSpeedUnitView.setHeight((int) (textRatio * 0.5f * landscapeWidth * 0.6));
            }
        } else if (actualSpeedView.getMaxWidth() != (int) (textRatio * portraitWidth)
                || actualSpeedView.getMaxHeight() != (int) (textRatio * portraitWidth * 0.6)) {
            actualSpeedView.setWidth((int) (textRatio * portraitWidth));
            actualSpeedView.setHeight((int) (textRatio * portraitWidth * 0.6));
            actualSpeedUnitView.setWidth((int) (textRatio * 0.5f * portraitWidth));
            actualSpeedUnitView.setHeight((int) (textRatio * 0.5f * portraitWidth * 0.6));
        }

        // Uses the views' laid-out widths and portraitWidth in both orientations. In the example
        // above, 648/2 + 324 = 648 > 540, so the unit label is hidden.
        if (actualSpeedView.getWidth() / 2 + actualSpeedUnitView.getWidth() > portraitWidth / 2) {
            actualSpeedUnitView.setVisibility(View.INVISIBLE);
        } else {
            actualSpeedUnitView.setVisibility(View.VISIBLE);
        }

        // Saves the ratio on every call, including every pinch move and layout pass, so the last
        // size survives a restart.
        prefsEditor.putFloat(getString(R.string.pref_key_textRatio), textRatio).commit();
    }

    /**
     * Status codes: 1 no permission, 2 GPS off, 3 searching, 4 warming up, 5 fix. Each known code
     * first removes any pending search timeout; a code outside 1..5 changes nothing.
     */
    public final void updateGpsStatus(int status) {

        // Guards calls made before onCreate has looked up the views.
        if (gpsStatusImage == null) {
            return;
        }

        switch (status) {
            case 1:
                //No POW
                gpsStatusImage.setImageResource(R.drawable.disabled);
                actualSpeedView.setText("");
                actualSpeedUnitView.setText("");

                gpsStatusText.setText(getString(R.string.gps_no_permission));
                gpsStatusText.setTextColor(getResources().getColor(R.color.blue, getTheme()));

                if (handler == null) {
                    break;
                }
                // Codes 1 to 3 blank the speed and unit text; codes 4 and 5 keep whatever speed is
                // shown.
                handler.removeCallbacks(searchTimeoutRunnable);
                break;
            case 2:
                //POW, no GPS
                gpsStatusImage.setImageResource(R.drawable.disabled);
                actualSpeedView.setText("");
                actualSpeedUnitView.setText("");
                gpsStatusText.setText(getString(R.string.gps_disabled));
                gpsStatusText.setTextColor(getResources().getColor(R.color.red, getTheme()));

                if (handler == null) {
                    break;
                }
                handler.removeCallbacks(searchTimeoutRunnable);
                break;
            case 3:
                //Searching for GPS
                gpsStatusImage.setImageResource(R.drawable.searching_0);
                actualSpeedView.setText("");
                actualSpeedUnitView.setText("");

                gpsStatusText.setText(getString(R.string.gps_waiting_on_signal));
                gpsStatusText.setTextColor(getResources().getColor(R.color.yellow, getTheme()));

                if (handler == null) {
                    break;
                }
                handler.removeCallbacks(searchTimeoutRunnable);
                // Removing first keeps at most one timeout pending. Repeated "searching" statuses
                // restart the 5000 ms window instead of stacking timeouts.
                handler.postDelayed(searchTimeoutRunnable, 5 * 1000);
                break;
            case 4:
                //GPS is onstarting
                gpsStatusImage.setImageResource(weakSignalIcon);
                gpsStatusText.setText(getString(R.string.gps_warming_up));
                gpsStatusText.setTextColor(getResources().getColor(R.color.green, getTheme()));

                if (handler == null) {
                    break;
                }
                handler.removeCallbacks(searchTimeoutRunnable);
                break;
            case 5:
                //GPS is on
                gpsStatusImage.setImageResource(weakSignalIcon);
                gpsStatusText.setText(""); //Clear the "Waiting on..." message

                if (handler == null) {
                    break;
                }
                handler.removeCallbacks(searchTimeoutRunnable);
                break;
        }
    }

    /**
     * Sets up the ads SDK, preferences, the optional onboarding screen, the billing singleton and
     * all views and listeners. The layout listener registered here keeps the width fields and text
     * size current from then on.
     */
    @android.annotation.SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the Google Mobile Ads SDK.
        MobileAdsSettingManager mobileAdsInstance = MobileAdsSettingManager.getInstance();

        boolean alreadyStarted;
        // Checking and setting the initializing flag under one lock means only the first caller
        // goes on to initialize. Later activities, or a recreated one, skip the whole block.
        synchronized (mobileAdsInstance.stateLock) {
            alreadyStarted = mobileAdsInstance.initializing || mobileAdsInstance.initialized;
            if (!alreadyStarted) {
                mobileAdsInstance.initializing = true;
            }
        }
        if (!alreadyStarted) {
            // Service setup runs under a separate lock. RemoteException is logged, not rethrown,
            // so onCreate continues even if the ads connection fails.
            synchronized (mobileAdsInstance.serviceLock) {
                try {
                    mobileAdsInstance.connect(this);
                    mobileAdsInstance.service.addInitializationListener(new InitializationListener(mobileAdsInstance));
                    mobileAdsInstance.service.setvl(new vl());
                    RequestConfiguration config = mobileAdsInstance.requestConfiguration;
                    // The request configuration is sent only if one of the two tags differs from
                    // -1.
                    if (config.tagForChildDirectedTreatment != -1 || config.tagForUnderAgeOfConsent != -1) {
                        try {
                            mobileAdsInstance.service.setRequestConfiguration(new RequestConfigurationParcel(config));
                        } catch (RemoteException e) {
                            rs.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    rs.h("MobileAdsSettingManager initialization failed", e);
                }
                df.a(this);
                // Depending on two flag checks, an InitializeTask is handed off through execute in
                // the first two branches. Otherwise initialization runs inline on the calling
                // thread.
                if ((Boolean) cg.a.j() && (Boolean) AdsClient.INSTANCE.flags.a(df.w9)) {
                    rs.b("Initializing on bg thread");
                    ms.a.execute(new InitializeTask(mobileAdsInstance, this));
                } else if ((Boolean) cg.b.j() && (Boolean) AdsClient.INSTANCE.flags.a(df.w9)) {
                    ms.b.execute(new InitializeTask(mobileAdsInstance, this));
                } else {
                    rs.b("Initializing on calling thread");
                    mobileAdsInstance.initialize(this);
                }
            }
        }

        // Private preferences opened by name; every other setting in this class is read through
        // this instance.
        prefs = getSharedPreferences(getString(R.string.prefs_name), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        //Run the onboarding fragment if it is the first time
        if(prefs.getBoolean(getString(R.string.pref_key_show_onboarding_fragment),true)) {
            // The onboarding activity starts on top, but this activity still finishes its own
            // setup below. The preference is not cleared here.
            Intent onboard = new Intent(this, OnboardingActivity.class);
            startActivity(onboard);
        }

        setContentView(R.layout.activity_main);

        mainLayout = findViewById(R.id.main_layout);

        // One BillingManager lives across activity instances; only its static activity and view
        // references are repointed to the current instance.
        if(BillingManager.instance==null){ BillingManager.instance = new BillingManager(); }

        adManager = BillingManager.instance;

        // These static references are cleared in onStop only when the activity is finishing.
        BillingManager.activity = this;
        BillingManager.windowView = mainLayout;
        (adManager.purchases = new ArrayList<>()).add("gpsspeedo_adfree_01");
        BillingManager.purchaseListener = new PurchasesUpdatedHandler(adManager);

        // Runs after every layout pass, including rotation, so the width fields always hold the
        // latest layout size before applyTextSize reads them.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //SIZES - record the layout dimensions
            portraitWidth = mainLayout.getWidth();
            landscapeWidth = mainLayout.getHeight();
            applyTextSize();
        });

        int currentColorHex = prefs.getInt(getString(R.string.pref_key_currentColorHex), Color.WHITE);

        actualSpeedView = findViewById(R.id.actual_speed);
        actualSpeedUnitView = findViewById(R.id.actualSpeed_unit);
        averageSpeedView = findViewById(R.id.average_speed);
        averageSpeedUnitView = findViewById(R.id.average_speed_unit);
        topSpeedView = findViewById(R.id.top_speed);
        topSpeedUnitView = findViewById(R.id.top_speed_unit);
        headingView = findViewById(R.id.heading);

        settingsIcon = findViewById(R.id.settings_icon);

        resetAverageButton = findViewById(R.id.btn_reset_average);
        resetTopButton = findViewById(R.id.btn_reset_top);
        maskLayout = findViewById(R.id.mask_layout);
        holdToResetLayout = findViewById(R.id.hold_to_reset_layout);
        resetTextView = findViewById(R.id.resetText);
        resetProgressBar = findViewById(R.id.pbrReset);

        //Get GPS status
        gpsStatusImage = findViewById(R.id.GPSstatusView);
        // The searching animation is set as the background; the frame drawable is kept so
        // onWindowFocusChanged can start it.
        gpsStatusImage.setBackgroundResource(R.drawable.anim_gps_searching);
        gpsAnimation = (AnimationDrawable) gpsStatusImage.getBackground();
        gpsStatusText = findViewById(R.id.GPSstatus);
        gpsStatusText.setTextColor(getResources().getColor(R.color.yellow, getTheme()));
        gpsStatusText.setText(getString(R.string.gps_waiting_on_signal));

        // The same listener class serves the status icon and the settings icon, told apart by the
        // second argument.
        gpsStatusImage.setOnClickListener(new ActionClickListener(this,1));
        gpsStatusImage.setOnLongClickListener(new SatelliteLongClickListener(this));

        settingsIcon.setOnClickListener(new ActionClickListener(this, 2));

        // The top button's listener gets 1 and the average button's gets 0.
        resetTopButton.setOnTouchListener(new TouchListener(1, this));
        resetAverageButton.setOnTouchListener(new TouchListener(0, this));
    }

    /**
     * Reverses startLocationTracking and stops the service itself, so location tracking does not
     * go on while the screen is hidden. Pending timeouts, hold timers and the reset animation are
     * cancelled so none fires while paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Clearing gpsReceiver lets the next startLocationTracking register and bind again.
        if (gpsReceiver != null) {
            //Detach from receiver
            unregisterReceiver(gpsReceiver);
            gpsReceiver = null;

            //close GPS service
            unbindService(serviceConnection);
        }
        // Acts through the service reference directly: it removes location updates and the fix
        // timeout, resets the static tracking state, then leaves the foreground and stops.
        if (locationService != null) {
            LocationService service = locationService;
            LocationManager manager = service.locationManager;
            if (manager != null) {
                manager.removeUpdates(service);
            }
            Handler serviceHandler = service.handler;
            if (serviceHandler != null) {
                serviceHandler.removeCallbacks(service.fixTimeoutTask);
            }
            // Resetting these statics means the next session begins with no last location and zero
            // counts.
            LocationService.lastLocation = null;
            LocationService.updateCount = 0;
            LocationService.fixCount = 0;
            service.stopForeground(true);
            service.stopSelf();
        }

        // Null when tracking never started, for example while permission is still missing.
        if (handler != null) {
            handler.removeCallbacks(searchTimeoutRunnable);
        }

        // Cancelling leaves holdTimerStarted unchanged.
        if (holdTimer != null) {
            holdTimer.cancel();
        }

        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
    }

    /**
     * Handles only the answer to the location request made in onResume. Entries other than fine
     * location, such as the notification permission, are ignored.
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("onRequestPermissionsResult", "request code: " + requestCode);
        // 5 is the request code onResume passes to requestPermissions.
        if (requestCode != 5) {
            return;
        }
        // permissions and grantResults are parallel arrays. An empty result, as after a cancelled
        // request, does nothing.
        for (int i = 0; i < grantResults.length; i++) {
            Log.d("onRequestPermissionsResult", "permissions[i]: " + permissions[i]);
            Log.d("onRequestPermissionsResult", "grantResults[i]: " + grantResults[i]);
            if (Objects.equals(permissions[i], Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Snackbar.make(mainLayout, mainLayout.getResources().getText(R.string.gps_permission_granted), Snackbar.LENGTH_SHORT).show();
                    // The onResume that follows calls startLocationTracking again; its gpsReceiver
                    // check turns that second call into a no-op.
                    startLocationTracking();
                } else {
                    Snackbar.make(mainLayout, mainLayout.getResources().getText(R.string.gps_permission_denied), Snackbar.LENGTH_SHORT).show();
                    updateGpsStatus(1);
                }
            }
        }
    }

    /**
     * Starts tracking if permission is held; otherwise it shows a rationale snackbar or asks once
     * per process. It then applies or clears the HUD brightness override.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // On each resume, the permission is checked again, so one granted in system settings while
        // the activity was paused takes effect here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationTracking();
        } else {
            updateGpsStatus(1);
            // The two permission strings never match, so the first operand is always true and only
            // the rationale check decides which branch runs.
            if ((BuildCompat.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", Manifest.permission.ACCESS_FINE_LOCATION))
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar snackbar = Snackbar.make(mainLayout, mainLayout.getResources().getText(R.string.gps_access_required), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(new ActionClickListener(this, 0));
                snackbar.show();
            } else {
                // When the system shows no rationale, the request is made at most once per
                // process.
                if (!permissionRequested) {
                    permissionRequested = true;
                    // Above S_V2, that is from API 33, the notification permission is requested
                    // together with location.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS},
                                5);
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                5);
                    }
                }
            }
        }
        adManager.onResume();

        // The window brightness override is set in every branch, so a value left over from an
        // earlier HUD session never lingers.
        if (prefs.getBoolean(getString(R.string.pref_key_hud_enable), false)) {
            if (prefs.getBoolean(getString(R.string.pref_key_hud_brightness_custom), false)) {
                android.view.WindowManager.LayoutParams layout = getWindow().getAttributes();
                // The stored value is divided by 100 to get the window's 0..1 scale. Example: the
                // default 50 gives 0.5.
                layout.screenBrightness = ((float) prefs.getInt(getString(R.string.pref_key_hud_brightness_value), 50)) / 100;
                getWindow().setAttributes(layout);
            } else {
                //If HUD mode is enabled, but custom brightness is not, ensure the app
                //doesn't retain a previously set brightness level.
                android.view.WindowManager.LayoutParams layout = getWindow().getAttributes();
                layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                getWindow().setAttributes(layout);
            }
        } else {
            //If HUD mode is disabled, but the user sets a custom brightness,
            // need to remove that custom brightness before the app
            // returns to the background.
            android.view.WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(layout);
        }
    }

    /**
     * Restores text size and colour, loads a banner ad on later runs and applies or undoes HUD
     * mirroring. Each start reads these settings again, so changes made on the settings screen
     * show up on return.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // Reloads the ratio saved by applyTextSize; 0.60 is used when none was saved.
        textRatio = prefs.getFloat(getString(R.string.pref_key_textRatio), 0.60f);
        //Apply the colour scheme
        int final_color = prefs.getInt(getString(R.string.pref_key_currentColorHex), Color.WHITE);
        actualSpeedView.setTextColor(final_color);
        actualSpeedUnitView.setTextColor(final_color);
        averageSpeedView.setTextColor(final_color);
        averageSpeedUnitView.setTextColor(final_color);
        topSpeedView.setTextColor(final_color);
        topSpeedUnitView.setTextColor(final_color);
        headingView.setTextColor(final_color);
        applyTextSize();

        //find the ad view and show banner
        runCount = prefs.getInt(getString(R.string.pref_key_no_runs), 0);
        adView = findViewById(R.id.adView);

        if (prefs.getBoolean(getString(R.string.pref_key_show_ads), true)) {
            if (adView != null) {
                // runCount goes up once per onStop, so the first three starts (counts 0, 1, 2)
                // show no ad and the fourth start, with count 3, loads one.
                if (runCount > 2) {
                    //ensure ad is visible
                    adView.setAdListener(new ShowViewOnStart(this));

                    // Create an ad request.
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());

                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);
                }
            }
        } else {
            //hide ad view
            mainLayout.removeView(adView);
        }

        //HUD mode
        if (prefs.getBoolean(getString(R.string.pref_key_hud_enable), false)) {
            // A scale of -1 flips the whole layout upside down; the else branch restores 1 so
            // turning HUD off undoes it.
            mainLayout.setScaleY(-1);

            //Show the HUD popup if allowed by user
            if (prefs.getBoolean(getString(R.string.pref_key_hud_show_info), true)) {
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                View hud = View.inflate(this, R.layout.hud_info, null);
                builder.setView(hud);
                builder.setCancelable(true);
                builder.setPositiveButton(new CancelDialogListener(1));
                builder.setNegativeButton(R.string.HUD_info_negative_button, new DialogActionListener(this, 0));

                final AlertDialog dialog = builder.create();
                dialog.show();
                // The check box is looked up after show(), once the dialog's content view exists.
                CheckBox cb = dialog.findViewById(R.id.cbHUDinfo);
                cb.setOnCheckedChangeListener(new HudInfoCheckListener(this));
            }
        } else {
            mainLayout.setScaleY(1);
        }

        //resume ads
        adManager.resumeAds();
    }

    /**
     * Blanks the speed texts so stale values don't appear on return, and counts this run. When the
     * activity is finishing, it also ends the billing client's connection.
     */
    @Override
    public final void onStop() {
        super.onStop();

        actualSpeedView.setText("");
        actualSpeedUnitView.setText("");
        averageSpeedView.setText("");
        averageSpeedUnitView.setText("");
        topSpeedView.setText("");
        topSpeedUnitView.setText("");

        //increment how many times we've run
        runCount = runCount + 1;
        // commit writes synchronously, so the count is saved before the process can be killed.
        prefsEditor.putInt(getString(R.string.pref_key_no_runs), runCount).commit();

        //end billing connection
        if (isFinishing()) {
            // Ending the connection step by step: the purchases listener is detached, the service
            // connection is marked disconnected, the service is unbound and the executor is shut
            // down.
            BillingClientImpl billingClient = BillingManager.billingClient;
            billingClient.logger.D(BillingLogs.success(12));
            try {
                if (billingClient.purchasesUpdates != null) {
                    billingClient.purchasesUpdates.clearListener();
                }
                if (billingClient.serviceConnection != null) {
                    BillingServiceConnection connection = billingClient.serviceConnection;
                    // Under the connection's own lock, the listener is dropped and the
                    // disconnected flag set together, so no callback can run between the two
                    // steps.
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                // Unbinding happens only when both connection and service are set; the service
                // reference is cleared either way.
                if (billingClient.serviceConnection != null && billingClient.service != null) {
                    p_2.d("BillingClient", "Unbinding from service.");
                    billingClient.context.unbindService(billingClient.serviceConnection);
                    billingClient.serviceConnection = null;
                }
                billingClient.service = null;
                ExecutorService executor = billingClient.executor;
                if (executor != null) {
                    executor.shutdownNow();
                    billingClient.executor = null;
                }
            } catch (Exception e) {
                p_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The state is set in finally, so it is applied even if a step above threw.
                billingClient.connectionState = 3;
            }
            // Drops the static references so the finished activity and its views are not held by
            // the billing singleton.
            BillingManager.activity = null;
            BillingManager.windowView = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * One pointer starts a single ResetTimer until holdTimerStarted is reset. Two pointers start a
     * new ResetTimer on every event and also drive pinch scaling of textRatio. Every event is
     * consumed.
     */
    @Override
    //Override touch function to record for length of touch to control reset
    public final boolean onTouchEvent(MotionEvent event) {

        // Events with three or more pointers fall through both branches and only return true.
        if (event.getPointerCount() == 1) {
            //Single fingered touch - start counting time for action to reset

            //make sure it's not already started
            if (!holdTimerStarted) {
                //set the flag
                holdTimerStarted = true;

                //start the timer for the first reset option
                holdTimer = new ResetTimer(this, 175, 0);
                // Runs once per hold, because holdTimerStarted was set just above.
                holdTimer.start();
            }
        } else if (event.getPointerCount() == 2) {
            //2-fingered touch - start timer for resetting both and start counting the pinches
            //set the flag
            holdTimerStarted = true;

            //start the timer for the second reset option
            holdTimer = new ResetTimer(this, 700, 1);
            // Each two-pointer event assigns a new timer to holdTimer.
            holdTimer.start();

            //Text scaling with pinch
            int action = event.getAction();
            // The mask removes the pointer index bits so ACTION_POINTER_DOWN can be recognised.
            int pureaction = action & MotionEvent.ACTION_MASK;
            int new_dist = pointerDistance(event);

            // The second finger landing records the baseline distance and ratio; later moves are
            // measured against these.
            if (pureaction == MotionEvent.ACTION_POINTER_DOWN) {
                //read the starting finger distance
                startPinchDistance = new_dist;
                startTextRatio = textRatio;
            } else {
                //Scaling factor for size adjust
                float pinch_to_ratio = 1500f;

                // Example: baseline ratio 0.60, fingers moving from 300 px to 600 px apart: 0.60 +
                // 300/1500 = 0.80.
                textRatio = startTextRatio + (float) (new_dist - startPinchDistance) / pinch_to_ratio;

                //Constrain the min and max values
                if (textRatio < 0.15f) {
                    // The ratio is clamped to 0.15..0.95 before resizing, and applyTextSize saves
                    // the clamped value.
                    textRatio = 0.15f;
                }
                if (textRatio > 0.95f) {
                    textRatio = 0.95f;
                }

                this.applyTextSize();
            }
        }
        // Returning true consumes every touch, so later events of the same gesture keep arriving.
        return true;
    }

    /**
     * The frame animation starts here, not in onCreate, because the drawable's view must be
     * attached to a window before start has any effect.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            gpsAnimation.start();
        }
    }

    /**
     * Returning false leaves the event unconsumed for other handlers.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false; //ensured that we ignore onTouch
    }

}
