/*
 * Wraps the app's default SharedPreferences to save and read units, color and clock settings, with
 * each key taken from a string resource. Every value is stored as a string through a synchronous
 * commit and parsed back on read, so each setter and getter pair must agree on that format.
 */
package com.weldemex.gpsspeedo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MySharedPreferences
{
	public static final int PORTRAIT = 0, LANDSCAPE = 1;

	private SharedPreferences mPrefs;
	String[] mUnitsArray, mFormatsArray;
	int[] colorsArray;
	
	private Context context = null;

	public MySharedPreferences(Context context)
	{
		this.context = context;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Units are stored as an entry of this resource array, and indexes 0 to 2 map to its first
		// three entries.
		mUnitsArray = context.getResources().getStringArray(R.array.settings_units_values);
	}

	public void setPrefUnits(int _type)
	{// save
		// A type outside 0 to 2 writes nothing and keeps the previous value.
		if (_type == 0)
			mPrefs.edit().putString(context.getResources().getString(R.string.key_units), mUnitsArray[0]).commit();
		else if (_type == 1)
			mPrefs.edit().putString(context.getResources().getString(R.string.key_units), mUnitsArray[1]).commit();
		else if (_type == 2)
			mPrefs.edit().putString(context.getResources().getString(R.string.key_units), mUnitsArray[2]).commit();
	}
	
	public void setPrefColor(int _type)
	{// save
		// The color is stored as a decimal string, so 2 becomes "2", which getPrefColor parses
		// back.
		mPrefs.edit().putString(context.getResources().getString(R.string.key_color), String.valueOf(_type)).commit();
	}
	
	public int getPrefColor()
	{
		// An unset color reads as 0, but a stored non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		return Integer.valueOf(mPrefs.getString(context.getResources().getString(R.string.key_color), "0"));
	}

	public int getPrefUnits()
	{
		int result = 0;

		// Compares the stored value, or the resource default when unset, case-insensitively with
		// each entry; if nothing matches, the result stays 0.
		if (mPrefs.getString(context.getResources().getString(R.string.key_units), context.getResources().getString(R.string.settings_units_default))
				.equalsIgnoreCase(mUnitsArray[0]))
		{
			result = 0;
		}
		else if (mPrefs.getString(context.getResources().getString(R.string.key_units), context.getResources().getString(R.string.settings_units_default))
				.equalsIgnoreCase(mUnitsArray[1]))
		{
			result = 1;
		}
		else if (mPrefs.getString(context.getResources().getString(R.string.key_units), context.getResources().getString(R.string.settings_units_default))
				.equalsIgnoreCase(mUnitsArray[2]))
		{
			result = 2;
		}
		return result;
	}
	
	public void setShowClock(boolean _type)
	{// save
		mPrefs.edit().putString(context.getResources().getString(R.string.key_showclock), String.valueOf(_type)).commit();
	}
	
	public boolean getShowClock()
	{
		// An unset key reads as true, while any stored text other than a case-insensitive "true"
		// reads as false.
		return Boolean.valueOf(mPrefs.getString(context.getResources().getString(R.string.key_showclock), "true"));
	}

	public boolean isPrefUnitsSet()
	{
		// The null default tells an unset key apart from the resource default that getPrefUnits
		// falls back to.
		if (mPrefs.getString(context.getResources().getString(R.string.key_units), null) != null)
			return true;
		else
			return false;
	}

}
