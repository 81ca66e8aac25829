/*
 * Handles dialog buttons on the main screen. Action 0 turns off HUD mode and undoes its visual
 * changes at once; every other action opens the system location settings so GPS can be switched
 * on.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.weldemex.gpsspeedo.MainActivity;
import com.weldemex.gpsspeedo.R;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public DialogActionListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(action) {
            case 0:
                this.disableHudMode(dialogInterface);
                break;
            default:
                this.startLocationSettings();
        }
    }

    /**
     * commit() writes the preference synchronously, before the layout and window are touched.
     * Setting scaleY to 1 restores normal vertical scale.
     */
    private void disableHudMode(DialogInterface dialogInterface) {
        // Disable hud mode in prefs without closing activity
        activity.prefsEditor.putBoolean(activity.getString(R.string.pref_key_hud_enable), false).commit();
        // Apply
        activity.mainLayout.setScaleY(1f);
        // Brightness
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        // The changed attributes apply only once they are set back on the window; the dialog is
        // cancelled after the screen is restored.
        activity.getWindow().setAttributes(lp);
        dialogInterface.cancel();
    }

    private void startLocationSettings() {
        // Intent to location settings
        Intent intentGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Passing null options starts the settings screen as a plain activity launch from the main
        // activity.
        ContextCompat.startActivity(activity, intentGps, null);
    }
}
