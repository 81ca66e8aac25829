// Stand-in for AndroidX PreferenceCategory: a titled group, shown as a header row that is not clickable.
package androidx.preference;

import android.content.Context;

public class PreferenceCategory extends PreferenceGroup
{
	public PreferenceCategory(Context context)
	{
		super(context);
	}
}
