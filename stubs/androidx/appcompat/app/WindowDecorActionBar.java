// Stand-in for AppCompat's action bar (WindowDecorActionBar) over the framework ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class WindowDecorActionBar
{
	public ToolbarWidgetWrapper mDecorToolbar;
	public boolean mDisplayHomeAsUpSet;

	public WindowDecorActionBar(ActionBar bar)
	{
		mDecorToolbar = new ToolbarWidgetWrapper(bar);
	}
}
