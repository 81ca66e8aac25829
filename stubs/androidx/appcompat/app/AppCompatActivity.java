// Stand-in for AndroidX AppCompat's AppCompatActivity: a framework Activity with the fragment manager and action bar accessors.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.fragment.app.n0_2;

import f.v0_2;

public class AppCompatActivity extends Activity
{
	public final AppCompatActivity H = this;

	public n0_2 q()
	{
		return new n0_2(getFragmentManager());
	}

	public v0_2 D()
	{
		ActionBar bar = getActionBar();
		return bar == null ? null : new v0_2(bar);
	}
}
