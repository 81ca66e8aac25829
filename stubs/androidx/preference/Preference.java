// Stand-in for AndroidX Preference: one row (icon, title, summary, state) whose value is kept in the manager's SharedPreferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Preference
{
	public interface OnPreferenceClickListener
	{
		boolean onPreferenceClick(Preference preference);
	}

	public interface OnPreferenceChangeListener
	{
		// Returning false refuses the new value: it is neither kept nor stored.
		boolean onPreferenceChange(Preference preference, Object newValue);
	}

	public interface SummaryProvider
	{
		CharSequence provideSummary(Preference preference);
	}

	public final Context p;
	public PreferenceManager manager;
	public PreferenceGroup X;
	public String A;
	public CharSequence title;
	public CharSequence x;
	public int y;
	public Drawable z;
	public String defaultValue;
	public Object value;
	public long id;
	public OnPreferenceClickListener u;
	public OnPreferenceChangeListener t;
	public SummaryProvider a0;
	public PreferenceGroupAdapter V;

	public Preference(Context context)
	{
		p = context;
	}

	// Attached to the hierarchy: takes an id and the stored value; with none stored, the default is stored.
	public void k(PreferenceManager preferenceManager)
	{
		manager = preferenceManager;
		id = manager.f++;
		if (A == null) return;
		Object stored = manager.a.getAll().get(A);
		if (stored != null) value = stored;
		else if (defaultValue != null) store(parse(defaultValue));
	}

	// Detached from the hierarchy: its changes are no longer stored.
	public void n()
	{
		manager = null;
	}

	// Prepares for removal from its group; nothing depends on another preference here.
	public void y()
	{
	}

	public long d()
	{
		return id;
	}

	// Shows the changed state in the list.
	public void h()
	{
		if (V != null) V.notifyDataSetChanged();
	}

	// The default value as written in XML, in this preference's type.
	Object parse(String text)
	{
		return text;
	}

	// A new value from the row: kept and stored only if the change listener accepts it.
	boolean change(Object newValue)
	{
		boolean accepted = t == null || t.onPreferenceChange(this, newValue);
		if (accepted) store(newValue);
		h();
		return accepted;
	}

	void store(Object newValue)
	{
		value = newValue;
		if (manager == null) return;
		SharedPreferences.Editor editor = manager.c();
		if (newValue instanceof Boolean) editor.putBoolean(A, (Boolean) newValue);
		else if (newValue instanceof Integer) editor.putInt(A, (Integer) newValue);
		else editor.putString(A, (String) newValue);
		if (!manager.e) editor.apply();
	}

	public void click()
	{
		if (u != null) u.onPreferenceClick(this);
	}

	// The state shown at the end of the row (a switch, a slider), or none.
	View widget()
	{
		return null;
	}

	public View row()
	{
		LinearLayout row = new LinearLayout(p);
		row.setGravity(Gravity.CENTER_VERTICAL);
		float dp = p.getResources().getDisplayMetrics().density;
		row.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
		if (z == null && y != 0) z = ContextCompat.h(p, y);
		if (z != null)
		{
			ImageView icon = new ImageView(p);
			icon.setImageDrawable(z);
			icon.setPadding(0, 0, (int) (16 * dp), 0);
			row.addView(icon);
		}
		LinearLayout texts = new LinearLayout(p);
		texts.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(p);
		titleView.setText(title);
		titleView.setTextSize(18);
		texts.addView(titleView);
		CharSequence summary = a0 != null ? a0.provideSummary(this) : x;
		if (summary != null)
		{
			TextView summaryView = new TextView(p);
			summaryView.setText(summary);
			texts.addView(summaryView);
		}
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		View widget = widget();
		if (widget != null) row.addView(widget);
		return row;
	}
}
