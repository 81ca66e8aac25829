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

	public final Context mContext;
	public PreferenceManager manager;
	public PreferenceGroup mParentGroup;
	public String mKey;
	public CharSequence title;
	public CharSequence mSummary;
	public int mIconResId;
	public Drawable mIcon;
	public String defaultValue;
	public Object value;
	public long id;
	public OnPreferenceClickListener mOnClickListener;
	public OnPreferenceChangeListener mOnChangeListener;
	public SummaryProvider mSummaryProvider;
	public PreferenceGroupAdapter mListener;

	public Preference(Context context)
	{
		mContext = context;
	}

	// Attached to the hierarchy: takes an id and the stored value; with none stored, the default is stored.
	public void onAttachedToHierarchy(PreferenceManager preferenceManager)
	{
		manager = preferenceManager;
		id = manager.mNextId++;
		if (mKey == null) return;
		Object stored = manager.mSharedPreferences.getAll().get(mKey);
		if (stored != null) value = stored;
		else if (defaultValue != null) store(parse(defaultValue));
	}

	// Detached from the hierarchy: its changes are no longer stored.
	public void onDetached()
	{
		manager = null;
	}

	// Prepares for removal from its group; nothing depends on another preference here.
	public void onPrepareForRemoval()
	{
	}

	public long getId()
	{
		return id;
	}

	// Shows the changed state in the list.
	public void notifyChanged()
	{
		if (mListener != null) mListener.notifyDataSetChanged();
	}

	// The default value as written in XML, in this preference's type.
	Object parse(String text)
	{
		return text;
	}

	// A new value from the row: kept and stored only if the change listener accepts it.
	boolean change(Object newValue)
	{
		boolean accepted = mOnChangeListener == null || mOnChangeListener.onPreferenceChange(this, newValue);
		if (accepted) store(newValue);
		notifyChanged();
		return accepted;
	}

	void store(Object newValue)
	{
		value = newValue;
		if (manager == null) return;
		SharedPreferences.Editor editor = manager.getEditor();
		if (newValue instanceof Boolean) editor.putBoolean(mKey, (Boolean) newValue);
		else if (newValue instanceof Integer) editor.putInt(mKey, (Integer) newValue);
		else editor.putString(mKey, (String) newValue);
		if (!manager.mNoCommit) editor.apply();
	}

	public void click()
	{
		if (mOnClickListener != null) mOnClickListener.onPreferenceClick(this);
	}

	// The state shown at the end of the row (a switch, a slider), or none.
	View widget()
	{
		return null;
	}

	public View row()
	{
		LinearLayout row = new LinearLayout(mContext);
		row.setGravity(Gravity.CENTER_VERTICAL);
		float dp = mContext.getResources().getDisplayMetrics().density;
		row.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
		if (mIcon == null && mIconResId != 0) mIcon = ContextCompat.getDrawable(mContext, mIconResId);
		if (mIcon != null)
		{
			ImageView icon = new ImageView(mContext);
			icon.setImageDrawable(mIcon);
			icon.setPadding(0, 0, (int) (16 * dp), 0);
			row.addView(icon);
		}
		LinearLayout texts = new LinearLayout(mContext);
		texts.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(mContext);
		titleView.setText(title);
		titleView.setTextSize(18);
		texts.addView(titleView);
		CharSequence summary = mSummaryProvider != null ? mSummaryProvider.provideSummary(this) : mSummary;
		if (summary != null)
		{
			TextView summaryView = new TextView(mContext);
			summaryView.setText(summary);
			texts.addView(summaryView);
		}
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		View widget = widget();
		if (widget != null) row.addView(widget);
		return row;
	}
}
