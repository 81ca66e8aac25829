// Stand-in for AndroidX AppCompat's AppCompatActivity: a framework Activity with the fragment manager and action bar accessors.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity
{
	public FragmentManager getSupportFragmentManager()
	{
		return new FragmentManager(getFragmentManager());
	}

	public WindowDecorActionBar getSupportActionBar()
	{
		ActionBar bar = getActionBar();
		return bar == null ? null : new WindowDecorActionBar(bar);
	}
}
