// Stand-in for AndroidX's shared Runnable class, here the preference list's refresh after a hierarchy change.
package androidx.preference;

public class SyncRunnable implements Runnable
{
	final PreferenceGroupAdapter list;

	public SyncRunnable(PreferenceGroupAdapter list)
	{
		this.list = list;
	}

	@Override
	public void run()
	{
		list.a();
	}
}
