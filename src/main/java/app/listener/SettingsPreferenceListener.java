package app.listener;

import androidx.preference.Preference;

import com.weldemex.gpsspeedo.SettingsActivity;

/**
 * A click (the remove-ads entry) starts the purchase from the settings screen; a change (the
 * units) is accepted, so the new value is stored.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        BillingManager.activity = fragment.getActivity();
        BillingManager.windowView = SettingsActivity.settingsLayout;
        BillingManager.instance.launchPurchase();
        return true;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
