// Stand-in for PreferenceGroupAdapter's sync Runnable: lists the preferences again after a hierarchy change.
package androidx.preference;

public class SyncRunnable implements Runnable
{
	final PreferenceGroupAdapter adapter;

	public SyncRunnable(PreferenceGroupAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
		adapter.updatePreferences();
	}
}
