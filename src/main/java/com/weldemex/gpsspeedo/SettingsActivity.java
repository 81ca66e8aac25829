package com.weldemex.gpsspeedo;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.SyncRunnable;

import app.listener.BillingManager;
import app.listener.ColorPreferenceClickListener;
import app.listener.SettingsPreferenceListener;

import text.Strings;

public class SettingsActivity extends AppCompatActivity
{
	public static LinearLayout settingsLayout;
	public static Boolean showAdPreference;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Initialize BillingManager instance if it does not exist yet.
		if (BillingManager.instance == null) BillingManager.instance = new BillingManager();

		// get extras from intent
		if (getIntent().getExtras() != null) showAdPreference = getIntent().getBooleanExtra("showAdPreference", true);

		setContentView(R.layout.settings_activity);
		settingsLayout = findViewById(R.id.settingsLayout);
		// On recreation the fragment manager restores the fragment, so adding it again would
		// create a duplicate.
		if (savedInstanceState == null)
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			BackStackRecord transaction = new BackStackRecord(fragmentManager);
			transaction.doAddOp(R.id.settings, new SettingsFragment(), null, 2);
			transaction.commitInternal(false);
		}
		// Add up/back button in the title bar.
		WindowDecorActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ToolbarWidgetWrapper toolbar = actionBar.mDecorToolbar;
			int options = toolbar.mDisplayOpts;
			actionBar.mDisplayHomeAsUpSet = true;
			// Clears and then sets DISPLAY_HOME_AS_UP, leaving the other display option bits unchanged.
			toolbar.setDisplayOptions((options & ~ActionBar.DISPLAY_HOME_AS_UP) | ActionBar.DISPLAY_HOME_AS_UP);
		}
	}

	public static class SettingsFragment extends PreferenceFragmentCompat
	{

		public static final int DEFAULT_VALUE = 0;
		public ListPreference unitsPreference;
		public SwitchPreferenceCompat showDecimalPreference;
		public Preference removeAdsPreference;
		public Preference currentColorPreference;

		@Override
		public void U(String rootKey)
		{
			// Inflate the preferences from XML
			PreferenceManager preferenceManager = this.k0;
			if (preferenceManager == null)
				throw new RuntimeException("This should be called after super.onCreate.");
			final Context activity = N();
			preferenceManager.e = true;
			PreferenceInflater inflater = new PreferenceInflater(activity, preferenceManager);
			XmlResourceParser parser = activity.getResources().getXml(R.xml.root_preferences);
			PreferenceGroup inflated;
			try
			{
				inflated = inflater.c(parser);
			} finally
			{
				// The parser is closed even if inflation throws.
				parser.close();
			}
			PreferenceScreen inflatedScreen = (PreferenceScreen) inflated;
			Preference rootPreference = inflatedScreen;
			rootPreference.k(preferenceManager);
			SharedPreferences.Editor pendingEditor = preferenceManager.d;
			if (pendingEditor != null) pendingEditor.apply();
			preferenceManager.e = false;
			// A non-null rootKey selects a nested screen, which must be a PreferenceScreen.
			if (rootKey != null)
			{
				rootPreference = inflatedScreen.z(rootKey);
				if (!(rootPreference instanceof PreferenceScreen))
					throw new IllegalArgumentException(Strings.g("Preference object with key ", rootKey,
							" is not a PreferenceScreen"));
			}

			// Show the inflated preference screen
			PreferenceScreen rootScreen = (PreferenceScreen) rootPreference;
			PreferenceManager manager = this.k0;
			PreferenceGroup currentScreen = manager.g;
			if (rootScreen != currentScreen)
			{
				if (currentScreen != null) currentScreen.n();
				manager.g = rootScreen;
				if (rootScreen != null)
				{
					m0 = true;
					if (n0)
					{
						Handler handler = this.p0;
						// Checking hasMessages keeps at most one pending message 1 in the queue.
						if (!handler.hasMessages(1)) handler.obtainMessage(1).sendToTarget();
					}
				}
			}

			SharedPreferences sharedPrefs = g().getSharedPreferences(o(R.string.prefs_name), MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = sharedPrefs.edit();

			unitsPreference = (ListPreference) T(o(R.string.pref_key_units));
			showDecimalPreference = (SwitchPreferenceCompat) T(o(R.string.pref_key_show_decimal));
			removeAdsPreference = T(o(R.string.pref_key_remove_ads));
			currentColorPreference = T(o(R.string.pref_key_currentColor));

			// Remove ads preference
			if (removeAdsPreference != null)
			{
				// The remove-ads entry is hidden when there are no billing items or ads are not to
				// be shown.
				if (BillingManager.items == null || !showAdPreference)
				{
					// Hide the remove ads preference
					PreferenceCategory bought = (PreferenceCategory) T(o(R.string.pref_key_cat_about_weldemex));
					Preference removeAds = removeAdsPreference;
					// Removal from the category runs under the category's lock.
					synchronized (bought)
					{
						removeAds.y();
						if (removeAds.X == bought) removeAds.X = null;
						if (bought.e0.remove(removeAds))
						{
							String key = removeAds.A;
							if (key != null)
							{
								bought.c0.put(key, removeAds.d());
								bought.d0.removeCallbacks(bought.j0);
								bought.d0.post(bought.j0);
							}
							if (bought.h0) removeAds.n();
						}
					}
					PreferenceGroupAdapter hierarchyListener = bought.V;
					if (hierarchyListener != null)
					{
						Handler handler = hierarchyListener.g;
						SyncRunnable updateTask = hierarchyListener.h;
						handler.removeCallbacks(updateTask);
						handler.post(updateTask);
					}

					// Display app version
					if (!showAdPreference)
					{
						String summary = o(R.string.versionName) + " " + o(R.string.about_ad_free);
						if (bought.a0 != null)
							throw new IllegalStateException("Preference already has a SummaryProvider set.");
						// The summary is replaced only when its text differs, which avoids a
						// needless refresh.
						if (!TextUtils.equals(bought.x, summary))
						{
							bought.x = summary;
							bought.h();
						}
					}
				}

				// The click listener is attached even when the entry was removed from its
				// category.
				removeAdsPreference.u = new SettingsPreferenceListener(this);
			}

			// Units
			unitsPreference.t = new SettingsPreferenceListener(this);

			// Current colour
			Preference colorPreference = currentColorPreference;
			// The icon drawable is loaded on first use. With no icon resource it stays null, so
			// this preference must declare an icon for setTint to work.
			if (colorPreference.z == null)
			{
				int iconResId = colorPreference.y;
				if (iconResId != 0) colorPreference.z = ContextCompat.h(colorPreference.p, iconResId);
			}
			// With no stored colour the tint defaults to -1, which as an ARGB int is 0xFFFFFFFF,
			// opaque white.
			colorPreference.z.setTint(sharedPrefs.getInt(o(R.string.pref_key_currentColorHex), -1));
			currentColorPreference.u = new ColorPreferenceClickListener(this, sharedPrefs, prefsEditor);
		}
	}
}
