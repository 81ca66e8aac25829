// Stand-in for AndroidX Fragment's BackStackRecord (a transaction), over android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2
{
	public final FragmentTransaction a;

	public a_2(n0_2 manager)
	{
		a = manager.a.beginTransaction();
	}

	// op 2 (the only one the app uses) is replace.
	public void e(int containerId, Fragment fragment, String tag, int op)
	{
		a.replace(containerId, fragment, tag);
	}

	// d(false): a plain commit, applied when the main looper runs.
	public void d(boolean allowStateLoss)
	{
		a.commit();
	}
}
