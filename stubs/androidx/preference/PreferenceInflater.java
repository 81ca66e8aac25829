// Stand-in for AndroidX PreferenceInflater: builds the preference tree from a preferences XML file.
package androidx.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public class PreferenceInflater
{
	static final String ANDROID = "http://schemas.android.com/apk/res/android";
	final Context context;
	final PreferenceManager manager;

	public PreferenceInflater(Context context, PreferenceManager manager)
	{
		this.context = context;
		this.manager = manager;
	}

	public PreferenceGroup inflate(XmlResourceParser parser)
	{
		try
		{
			PreferenceGroup root = null;
			// The group of each open tag (a leaf repeats its parent), so that an end tag pops one.
			Deque<PreferenceGroup> open = new ArrayDeque<>();
			for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
			{
				if (type == XmlPullParser.END_TAG) open.pop();
				if (type != XmlPullParser.START_TAG) continue;
				Preference preference = create(parser);
				if (root == null)
				{
					root = (PreferenceGroup) preference;
					root.onAttachedToHierarchy(manager);
				}
				else open.peek().add(preference);
				open.push(preference instanceof PreferenceGroup ? (PreferenceGroup) preference : open.peek());
			}
			return root;
		} catch (XmlPullParserException | IOException e)
		{
			// Errors become a plain RuntimeException, where AndroidX throws InflateException.
			throw new RuntimeException(e);
		}
	}

	Preference create(XmlResourceParser parser)
	{
		Preference preference;
		// Any other tag becomes a plain Preference, while AndroidX resolves the tag as a class
		// name and fails on an unknown one.
		switch (parser.getName())
		{
			case "PreferenceScreen":
				preference = new PreferenceScreen(context);
				break;
			case "PreferenceCategory":
				preference = new PreferenceCategory(context);
				break;
			case "ListPreference":
				ListPreference list = new ListPreference(context);
				list.entries = context.getResources().getTextArray(parser.getAttributeResourceValue(ANDROID, "entries", 0));
				list.entryValues = context.getResources().getTextArray(parser.getAttributeResourceValue(ANDROID, "entryValues", 0));
				preference = list;
				break;
			case "SwitchPreferenceCompat":
				preference = new SwitchPreferenceCompat(context);
				break;
			case "SeekBarPreference":
				preference = new SeekBarPreference(context);
				break;
			default:
				preference = new Preference(context);
		}
		// Reads attributes in the android namespace only, while AndroidX also accepts app:key,
		// app:title and the like.
		preference.mKey = text(parser, "key");
		preference.title = text(parser, "title");
		preference.mSummary = text(parser, "summary");
		preference.mIconResId = parser.getAttributeResourceValue(ANDROID, "icon", 0);
		preference.defaultValue = parser.getAttributeValue(ANDROID, "defaultValue");
		return preference;
	}

	// A string attribute, given literally or as a @string reference.
	String text(XmlResourceParser parser, String name)
	{
		int id = parser.getAttributeResourceValue(ANDROID, name, 0);
		return id != 0 ? context.getString(id) : parser.getAttributeValue(ANDROID, name);
	}
}
