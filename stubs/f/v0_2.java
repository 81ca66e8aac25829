// Stand-in for AppCompat's action bar (WindowDecorActionBar) over the framework ActionBar.
package f;

import android.app.ActionBar;

import k.b4_2;

public class v0_2
{
	public b4_2 u;
	public boolean x;

	public v0_2(ActionBar bar)
	{
		u = new b4_2(bar);
	}
}
