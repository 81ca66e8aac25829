// Stand-in for AndroidX ContextCompat.getDrawable: a drawable by resource id.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat
{
	public static Drawable getDrawable(Context context, int id)
	{
		return context.getDrawable(id);
	}
}
