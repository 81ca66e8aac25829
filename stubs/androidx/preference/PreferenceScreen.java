// Stand-in for AndroidX PreferenceScreen: the root of the preference tree.
package androidx.preference;

import android.content.Context;

public class PreferenceScreen extends PreferenceGroup
{
	public PreferenceScreen(Context context)
	{
		super(context);
	}
}
