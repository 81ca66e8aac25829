// Stand-in for AndroidX SwitchPreferenceCompat: an on/off value shown as a switch; a click toggles it.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class SwitchPreferenceCompat extends Preference
{
	public SwitchPreferenceCompat(Context context)
	{
		super(context);
		value = false;
	}

	@Override
	Object parse(String text)
	{
		return Boolean.valueOf(text);
	}

	@Override
	public void click()
	{
		change(!(Boolean) value);
		super.click();
	}

	@Override
	View widget()
	{
		Switch view = new Switch(mContext);
		view.setChecked((Boolean) value);
		// The row takes the click.
		view.setClickable(false);
		view.setFocusable(false);
		return view;
	}
}
