// Stand-in for AndroidX PreferenceFragmentCompat, over android.app.Fragment: builds the screen in onCreate (U) and shows it as a list.
package androidx.preference;

import android.app.Activity;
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
	public PreferenceManager k0;
	// m0: a screen waits to be shown; n0: the list view exists.
	public boolean m0;
	public boolean n0;
	public final Handler p0 = new Handler(Looper.getMainLooper(), message -> {
		bind();
		return true;
	});
	ListView list;

	public abstract void U(String rootKey);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		k0 = new PreferenceManager(N());
		// The app opens no nested screen, so the root key is always null.
		U(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		list = new ListView(N());
		return list;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		if (m0) bind();
		n0 = true;
	}

	void bind()
	{
		PreferenceGroupAdapter adapter = new PreferenceGroupAdapter(k0.g);
		list.setAdapter(adapter);
		list.setOnItemClickListener(adapter);
	}

	public Context N()
	{
		return getContext();
	}

	public Activity g()
	{
		return getActivity();
	}

	public String o(int id)
	{
		return getString(id);
	}

	public Preference T(CharSequence key)
	{
		return k0.g.z(key);
	}
}
