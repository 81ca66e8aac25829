/*
 * Turns taps on main-screen views into one of four actions, picked by an integer code fixed at
 * construction. The actions are asking again for location permission (plus notification permission
 * on newer systems), prompting to enable GPS, opening settings, or closing the info dialog. Each
 * handler works on the MainActivity the listener was built with.
 */
package app.listener;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.weldemex.gpsspeedo.LocationService;
import com.weldemex.gpsspeedo.MainActivity;
import com.weldemex.gpsspeedo.R;
import com.weldemex.gpsspeedo.SettingsActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0:
                this.permissionDenied();
                break;
            case 1:
                this.enableGps();
                break;
            case 2:
                this.prefs();
                break;
            // Any code other than 0, 1 or 2, including negative ones, falls through to closing the
            // info dialog.
            default:
                this.info();
        }
    }

    private void permissionDenied() {
        String[] permissions;
        // SDK_INT above S_V2 means API 33 or later, where POST_NOTIFICATIONS is a runtime
        // permission and is requested together with fine location.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS};
        else
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // The request code 5 comes back to the activity's permission result callback along with
        // the user's answers.
        ActivityCompat.requestPermissions(activity, permissions, 5);
    }

    private void enableGps() {
        // No prompt is shown until the activity holds a locationService reference. gpsEnabled is
        // static, so it is read from the class, not from that instance.
        if(activity.locationService != null) {
            if (!LocationService.gpsEnabled) {
                activity.showEnableGpsDialog();
            }
        }
    }

    private void prefs() {
        Intent intent = new Intent(activity, SettingsActivity.class);
        // The ad toggle defaults to true when the key was never saved, and its value travels to
        // the settings screen as the "showAdPreference" extra.
        boolean showAdPreference = activity.prefs.getBoolean(activity.getString(R.string.pref_key_show_ads), true);
        intent.putExtra("showAdPreference", showAdPreference);
        activity.startActivity(intent);
    }

    private void info() {
        activity.infoDialog.cancel();
    }
}
