package app.listener;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.preference.Preference;

import com.weldemex.gpsspeedo.R;
import com.weldemex.gpsspeedo.SettingsActivity;

/**
 * Offers the named colours of settings_color_names; the chosen one is stored under
 * pref_key_currentColorHex and tints the preference's icon.
 */
public final class ColorPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment fragment;
    public final SharedPreferences.Editor editor;

    public ColorPreferenceClickListener(SettingsActivity.SettingsFragment fragment, SharedPreferences prefs, SharedPreferences.Editor editor) {
        // prefs is the file that editor writes to; the choice is stored through editor.
        this.fragment = fragment;
        this.editor = editor;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.settings_color_title)
                .setItems(R.array.settings_color_names, (dialog, which) -> {
                    TypedArray colors = fragment.getResources().obtainTypedArray(R.array.settings_color_values);
                    int color = colors.getColor(which, Color.WHITE);
                    colors.recycle();
                    editor.putInt(fragment.getString(R.string.pref_key_currentColorHex), color).apply();
                    preference.mIcon.setTint(color);
                    preference.notifyChanged();
                })
                .show();
        return true;
    }
}
