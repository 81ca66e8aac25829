// Stand-in for AppCompat's toolbar wrapper (ToolbarWidgetWrapper): display options of the framework ActionBar.
package k;

import android.app.ActionBar;

public class b4_2
{
	public final ActionBar c;
	public int b;

	public b4_2(ActionBar bar)
	{
		c = bar;
		b = bar.getDisplayOptions();
	}

	public void a(int options)
	{
		b = options;
		c.setDisplayOptions(options);
	}
}
