/*
 * Shows the settings screen. The activity prepares the billing singleton, takes the
 * showAdPreference flag from its intent, adds SettingsFragment to the settings container and turns
 * on the up button. The fragment inflates root_preferences by driving PreferenceInflater and
 * PreferenceManager fields directly and installs the resulting screen. It then hides the
 * remove-ads preference when billing has no items or ads are not to be shown, and in the second
 * case puts the version text in the about category summary. Finally it attaches the listeners and
 * tints the colour icon with the saved colour.
 */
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
	/**
	 * Reassigned on every onCreate, so it points at the layout of the latest instance.
	 */
	public static LinearLayout settingsLayout;
	/**
	 * It is static and written only when the intent has extras, so an intent without extras keeps
	 * the value from an earlier launch. Extras without this key give true.
	 */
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
		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the existing fragment itself.
		if (savedInstanceState == null)
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			BackStackRecord transaction = new BackStackRecord(fragmentManager);
			transaction.doAddOp(R.id.settings, new SettingsFragment(), null, 2);
			transaction.commitInternal(false);
		}
		// Add up/back button in the title bar.
		WindowDecorActionBar actionBar = getSupportActionBar();
		// This is null when the theme provides no action bar.
		if (actionBar != null)
		{
			ToolbarWidgetWrapper toolbar = actionBar.mDecorToolbar;
			int options = toolbar.mDisplayOpts;
			actionBar.mDisplayHomeAsUpSet = true;
			// Clearing and then setting the bit turns on home-as-up and leaves the other display
			// options as they were.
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
		public void onCreatePreferences(String rootKey)
		{
			// Inflate the preferences from XML
			PreferenceManager preferenceManager = this.mPreferenceManager;
			// The preference manager is created in super.onCreate, so it is null when this runs
			// too early.
			if (preferenceManager == null)
				throw new RuntimeException("This should be called after super.onCreate.");
			final Context activity = requireContext();
			preferenceManager.mNoCommit = true;
			PreferenceInflater inflater = new PreferenceInflater(activity, preferenceManager);
			XmlResourceParser parser = activity.getResources().getXml(R.xml.root_preferences);
			PreferenceGroup inflated;
			try
			{
				inflated = inflater.inflate(parser);
			} finally
			{
				// The parser is closed even when inflation throws.
				parser.close();
			}
			// The root element of root_preferences must be a PreferenceScreen, or this cast
			// throws.
			PreferenceScreen inflatedScreen = (PreferenceScreen) inflated;
			Preference rootPreference = inflatedScreen;
			// Attaching binds the hierarchy to this manager so preferences can read stored values.
			rootPreference.onAttachedToHierarchy(preferenceManager);
			SharedPreferences.Editor pendingEditor = preferenceManager.mEditor;
			if (pendingEditor != null) pendingEditor.apply();
			preferenceManager.mNoCommit = false;
			// A non-null rootKey shows a nested screen instead, and it must name a
			// PreferenceScreen.
			if (rootKey != null)
			{
				rootPreference = inflatedScreen.findPreference(rootKey);
				if (!(rootPreference instanceof PreferenceScreen))
					throw new IllegalArgumentException(Strings.concat("Preference object with key ", rootKey,
							" is not a PreferenceScreen"));
			}

			// Show the inflated preference screen
			PreferenceScreen rootScreen = (PreferenceScreen) rootPreference;
			PreferenceGroup currentScreen = preferenceManager.mPreferenceScreen;
			// The old screen is detached before the new one replaces it, and nothing happens when
			// the same screen is set again.
			if (rootScreen != currentScreen)
			{
				if (currentScreen != null) currentScreen.onDetached();
				preferenceManager.mPreferenceScreen = rootScreen;
				if (rootScreen != null)
				{
					mHavePrefs = true;
					if (mInitDone)
					{
						Handler handler = this.mHandler;
						// A message with what=1 is posted only if none is pending, so repeated
						// swaps queue one message.
						if (!handler.hasMessages(1)) handler.obtainMessage(1).sendToTarget();
					}
				}
			}

			// Colour values are read from the app's own named preferences file.
			SharedPreferences sharedPrefs = getActivity().getSharedPreferences(getString(R.string.prefs_name), MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = sharedPrefs.edit();

			// The units and colour keys must exist in the XML, because both are used later without
			// a null check.
			unitsPreference = (ListPreference) findPreference(getString(R.string.pref_key_units));
			showDecimalPreference = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_key_show_decimal));
			removeAdsPreference = findPreference(getString(R.string.pref_key_remove_ads));
			currentColorPreference = findPreference(getString(R.string.pref_key_currentColor));

			// Remove ads preference
			if (removeAdsPreference != null)
			{
				if (BillingManager.items == null || !showAdPreference)
				{
					// Hide the remove ads preference
					PreferenceCategory aboutCategory = (PreferenceCategory) findPreference(getString(R.string.pref_key_cat_about_weldemex));
					// Removal is done by hand under the category lock. The child is prepared,
					// unparented and taken out of the list.
					synchronized (aboutCategory)
					{
						removeAdsPreference.onPrepareForRemoval();
						if (removeAdsPreference.mParentGroup == aboutCategory) removeAdsPreference.mParentGroup = null;
						if (aboutCategory.mPreferences.remove(removeAdsPreference))
						{
							String key = removeAdsPreference.mKey;
							if (key != null)
							{
								// The id is cached by key, and clearing the cache is rescheduled
								// so only one clear is pending.
								aboutCategory.mIdRecycleCache.put(key, removeAdsPreference.getId());
								aboutCategory.mHandler.removeCallbacks(aboutCategory.mClearRecycleCacheRunnable);
								aboutCategory.mHandler.post(aboutCategory.mClearRecycleCacheRunnable);
							}
							// A child is detached only when the category was attached.
							if (aboutCategory.mAttachedToHierarchy) removeAdsPreference.onDetached();
						}
					}
					// Reposting the adapter's sync runnable refreshes the displayed list once,
					// even after several changes.
					PreferenceGroupAdapter hierarchyListener = aboutCategory.mListener;
					if (hierarchyListener != null)
					{
						Handler handler = hierarchyListener.mHandler;
						SyncRunnable updateTask = hierarchyListener.mSyncRunnable;
						handler.removeCallbacks(updateTask);
						handler.post(updateTask);
					}

					// Display app version
					if (!showAdPreference)
					{
						String summary = getString(R.string.versionName) + " " + getString(R.string.about_ad_free);
						// A manual summary cannot be combined with a SummaryProvider.
						if (aboutCategory.mSummaryProvider != null)
							throw new IllegalStateException("Preference already has a SummaryProvider set.");
						// Listeners are notified only when the text actually changes.
						if (!TextUtils.equals(aboutCategory.mSummary, summary))
						{
							aboutCategory.mSummary = summary;
							aboutCategory.notifyChanged();
						}
					}
				}

				// The click listener is set whether or not the preference was removed from the
				// screen.
				removeAdsPreference.mOnClickListener = new SettingsPreferenceListener(this);
			}

			// Units
			unitsPreference.mOnChangeListener = new SettingsPreferenceListener(this);

			// Current colour
			// The icon drawable is loaded on first use. With no icon resource it stays null, so
			// this preference must declare an icon for setTint to work.
			if (currentColorPreference.mIcon == null)
			{
				int iconResId = currentColorPreference.mIconResId;
				if (iconResId != 0) currentColorPreference.mIcon = ContextCompat.getDrawable(currentColorPreference.mContext, iconResId);
			}
			// When no colour was saved, -1 is used as the tint.
			currentColorPreference.mIcon.setTint(sharedPrefs.getInt(getString(R.string.pref_key_currentColorHex), -1));
			// The listener gets the same preferences and editor so it can save the colour the user
			// picks.
			currentColorPreference.mOnClickListener = new ColorPreferenceClickListener(this, sharedPrefs, prefsEditor);
		}
	}
}
