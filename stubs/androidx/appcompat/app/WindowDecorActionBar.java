// Stand-in for AppCompat's action bar (WindowDecorActionBar) over the framework ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class WindowDecorActionBar
{
	public ToolbarWidgetWrapper u;
	public boolean x;

	public WindowDecorActionBar(ActionBar bar)
	{
		u = new ToolbarWidgetWrapper(bar);
	}
}
