package app.listener;

import android.widget.CompoundButton;

import com.weldemex.gpsspeedo.MainActivity;
import com.weldemex.gpsspeedo.R;

/**
 * The HUD info dialog's "don't show again" box: checked stops the dialog at later starts.
 */
public final class HudInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public HudInfoCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.prefsEditor.putBoolean(activity.getString(R.string.pref_key_hud_show_info), !checked).commit();
    }
}
