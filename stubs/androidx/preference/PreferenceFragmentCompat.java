// Stand-in for AndroidX PreferenceFragmentCompat, over android.app.Fragment: builds the screen in onCreate through onCreatePreferences and shows it as a list.
package androidx.preference;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public abstract class PreferenceFragmentCompat extends Fragment
{
	public PreferenceManager mPreferenceManager;
	// mHavePrefs: a screen waits to be shown; mInitDone: the list view exists.
	public boolean mHavePrefs;
	public boolean mInitDone;
	public final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
		bind();
		return true;
	});
	ListView list;

	public abstract void onCreatePreferences(String rootKey);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mPreferenceManager = new PreferenceManager(requireContext());
		// The app opens no nested screen, so the root key is always null.
		onCreatePreferences(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		list = new ListView(requireContext());
		return list;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		if (mHavePrefs) bind();
		mInitDone = true;
	}

	void bind()
	{
		PreferenceGroupAdapter adapter = new PreferenceGroupAdapter(mPreferenceManager.mPreferenceScreen);
		list.setAdapter(adapter);
		list.setOnItemClickListener(adapter);
	}

	public Context requireContext()
	{
		return getContext();
	}

	public Preference findPreference(CharSequence key)
	{
		return mPreferenceManager.mPreferenceScreen.findPreference(key);
	}
}
