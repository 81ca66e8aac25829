// Stand-in for AndroidX PreferenceGroup: a preference holding others, found by key.
package androidx.preference;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceGroup extends Preference
{
	public final List<Preference> mPreferences = new ArrayList<>();
	// Ids of removed preferences by key, kept until mClearRecycleCacheRunnable runs on the next turn of mHandler.
	public final Map<String, Long> mIdRecycleCache = new HashMap<>();
	public final Handler mHandler = new Handler(Looper.getMainLooper());
	public final Runnable mClearRecycleCacheRunnable = () -> {
		synchronized (this)
		{
			mIdRecycleCache.clear();
		}
	};
	public boolean mAttachedToHierarchy;

	public PreferenceGroup(Context context)
	{
		super(context);
	}

	@Override
	public void onAttachedToHierarchy(PreferenceManager preferenceManager)
	{
		super.onAttachedToHierarchy(preferenceManager);
		mAttachedToHierarchy = true;
	}

	@Override
	public void onDetached()
	{
		super.onDetached();
		mAttachedToHierarchy = false;
		for (Preference child : mPreferences) child.onDetached();
	}

	/**
	 * Appends without the sorting, duplicate check or id reuse of AndroidX's addPreference, and
	 * the child gets a fresh id from the manager.
	 */
	public void add(Preference child)
	{
		child.mParentGroup = this;
		mPreferences.add(child);
		if (mAttachedToHierarchy) child.onAttachedToHierarchy(manager);
	}

	public Preference findPreference(CharSequence key)
	{
		if (key.equals(mKey)) return this;
		for (Preference child : mPreferences)
		{
			if (key.equals(child.mKey)) return child;
			if (child instanceof PreferenceGroup)
			{
				Preference found = ((PreferenceGroup) child).findPreference(key);
				if (found != null) return found;
			}
		}
		return null;
	}
}
