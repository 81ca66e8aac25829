// Stand-in for AndroidX ContextCompat.getDrawable: a drawable by resource id.
package e7;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class u_2
{
	public static Drawable h(Context context, int id)
	{
		return context.getDrawable(id);
	}
}
