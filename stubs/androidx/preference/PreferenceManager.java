// Stand-in for AndroidX PreferenceManager: the app's default SharedPreferences file, the shown screen and a pending editor.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager
{
	public final SharedPreferences a;
	public SharedPreferences.Editor d;
	// While e is set, edits wait in d instead of being applied one by one.
	public boolean e;
	public long f;
	public PreferenceScreen g;

	public PreferenceManager(Context context)
	{
		a = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public SharedPreferences.Editor c()
	{
		if (!e) return a.edit();
		if (d == null) d = a.edit();
		return d;
	}
}
