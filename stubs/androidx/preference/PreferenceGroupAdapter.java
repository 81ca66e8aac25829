// Stand-in for AndroidX PreferenceGroupAdapter: the screen's preferences as list rows (categories as headers); clicks go to the preference.
package androidx.preference;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter, whereas AndroidX's is a RecyclerView adapter.
 */
public class PreferenceGroupAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	final PreferenceScreen screen;
	final List<Preference> rows = new ArrayList<>();
	public final Handler mHandler = new Handler(Looper.getMainLooper());
	public final SyncRunnable mSyncRunnable = new SyncRunnable(this);

	public PreferenceGroupAdapter(PreferenceScreen root)
	{
		screen = root;
		updatePreferences();
	}

	// Lists the preferences again after the hierarchy changed.
	public void updatePreferences()
	{
		rows.clear();
		add(screen);
		notifyDataSetChanged();
	}

	/**
	 * Lists every child, unlike AndroidX, which skips invisible ones and does not flatten a nested
	 * screen's children.
	 */
	void add(PreferenceGroup group)
	{
		group.mListener = this;
		for (Preference child : group.mPreferences)
		{
			child.mListener = this;
			rows.add(child);
			if (child instanceof PreferenceGroup) add((PreferenceGroup) child);
		}
	}

	@Override
	public int getCount()
	{
		return rows.size();
	}

	@Override
	public Preference getItem(int position)
	{
		return rows.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return rows.get(position).getId();
	}

	@Override
	public boolean isEnabled(int position)
	{
		return !(rows.get(position) instanceof PreferenceGroup);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return rows.get(position).row();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		rows.get(position).click();
	}
}
