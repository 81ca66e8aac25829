// Stand-in for AppCompat's toolbar wrapper (ToolbarWidgetWrapper): display options of the framework ActionBar.
package androidx.appcompat.widget;

import android.app.ActionBar;

public class ToolbarWidgetWrapper
{
	public final ActionBar actionBar;
	public int mDisplayOpts;

	public ToolbarWidgetWrapper(ActionBar bar)
	{
		actionBar = bar;
		mDisplayOpts = bar.getDisplayOptions();
	}

	public void setDisplayOptions(int options)
	{
		mDisplayOpts = options;
		actionBar.setDisplayOptions(options);
	}
}
