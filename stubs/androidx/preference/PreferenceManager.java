// Stand-in for AndroidX PreferenceManager: the app's default SharedPreferences file, the shown screen and a pending editor.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager
{
	public final SharedPreferences mSharedPreferences;
	public SharedPreferences.Editor mEditor;
	// While mNoCommit is set, edits wait in mEditor instead of being applied one by one.
	public boolean mNoCommit;
	public long mNextId;
	public PreferenceScreen mPreferenceScreen;

	public PreferenceManager(Context context)
	{
		mSharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public SharedPreferences.Editor getEditor()
	{
		if (!mNoCommit) return mSharedPreferences.edit();
		if (mEditor == null) mEditor = mSharedPreferences.edit();
		return mEditor;
	}
}
