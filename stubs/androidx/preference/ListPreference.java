// Stand-in for AndroidX ListPreference: one of several values; its entry is the summary, a click offers the entries in a dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;

public class ListPreference extends Preference
{
	public CharSequence[] entries;
	public CharSequence[] entryValues;

	public ListPreference(Context context)
	{
		super(context);
		mSummaryProvider = preference -> {
			int index = index();
			return index < 0 ? null : entries[index];
		};
	}

	int index()
	{
		return Arrays.asList(entryValues).indexOf(value);
	}

	@Override
	public void click()
	{
		new AlertDialog.Builder(mContext).setTitle(title).setSingleChoiceItems(entries, index(), (dialog, which) -> {
			dialog.dismiss();
			change(entryValues[which].toString());
		}).show();
		super.click();
	}
}
