// Stand-in for AndroidX Fragment's BackStackRecord (a transaction), over android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord
{
	public final FragmentTransaction transaction;

	public BackStackRecord(FragmentManager fragmentManager)
	{
		transaction = fragmentManager.manager.beginTransaction();
	}

	// opcmd 2 (the only one the app uses) is replace.
	public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd)
	{
		transaction.replace(containerViewId, fragment, tag);
	}

	// commitInternal(false): a plain commit, applied when the main looper runs.
	public void commitInternal(boolean allowStateLoss)
	{
		transaction.commit();
	}
}
