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
	public final List<Preference> e0 = new ArrayList<>();
	// Ids of removed preferences by key, kept until j0 runs on the next turn of d0.
	public final Map<String, Long> c0 = new HashMap<>();
	public final Handler d0 = new Handler(Looper.getMainLooper());
	public final Runnable j0 = () -> {
		synchronized (this)
		{
			c0.clear();
		}
	};
	public boolean h0;

	public PreferenceGroup(Context context)
	{
		super(context);
	}

	@Override
	public void k(PreferenceManager preferenceManager)
	{
		super.k(preferenceManager);
		h0 = true;
	}

	@Override
	public void n()
	{
		super.n();
		h0 = false;
		for (Preference child : e0) child.n();
	}

	public void add(Preference child)
	{
		child.X = this;
		e0.add(child);
		if (h0) child.k(manager);
	}

	public Preference z(CharSequence key)
	{
		if (key.equals(A)) return this;
		for (Preference child : e0)
		{
			if (key.equals(child.A)) return child;
			if (child instanceof PreferenceGroup)
			{
				Preference found = ((PreferenceGroup) child).z(key);
				if (found != null) return found;
			}
		}
		return null;
	}
}
