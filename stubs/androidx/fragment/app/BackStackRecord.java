// Stand-in for AndroidX Fragment's BackStackRecord (a transaction), over android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord
{
	public final FragmentTransaction a;

	public BackStackRecord(FragmentManager manager)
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
