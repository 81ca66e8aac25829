// Stand-in for AndroidX Fragment's FragmentManager, over android.app.FragmentManager.
package androidx.fragment.app;

import android.app.FragmentManager;

public class n0_2
{
	public final FragmentManager a;

	public n0_2(FragmentManager manager)
	{
		a = manager;
	}
}
