// Stand-in for AppCompat's toolbar wrapper (ToolbarWidgetWrapper): display options of the framework ActionBar.
package androidx.appcompat.widget;

import android.app.ActionBar;

public class ToolbarWidgetWrapper
{
	public final ActionBar c;
	public int b;

	public ToolbarWidgetWrapper(ActionBar bar)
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
