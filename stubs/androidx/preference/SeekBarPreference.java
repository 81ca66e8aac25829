// Stand-in for AndroidX SeekBarPreference: a number from 0 to 100 shown as a slider; releasing the slider changes it.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class SeekBarPreference extends Preference
{
	public SeekBarPreference(Context context)
	{
		super(context);
		value = 0;
	}

	@Override
	Object parse(String text)
	{
		return Integer.valueOf(text);
	}

	@Override
	View widget()
	{
		SeekBar bar = new SeekBar(mContext);
		// The range is fixed at 0 to 100, while AndroidX reads max and min from XML.
		bar.setMax(100);
		bar.setProgress((Integer) value);
		bar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				change(seekBar.getProgress());
			}
		});
		return bar;
	}
}
