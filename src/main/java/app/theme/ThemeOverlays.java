/*
 * Gives a view a context themed by its materialThemeOverlay attribute, with any android:theme or
 * app theme from the same attributes layered on top. wrap returns the context unchanged when no
 * overlay is set or the context already wraps that exact overlay. Otherwise it returns a new
 * ThemeContextWrapper.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.weldemex.gpsspeedo.R;

import compat.ThemeContextWrapper;

public abstract class ThemeOverlays {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[] { R.attr.materialThemeOverlay };

    // Wraps the context with the overlay theme from the attributes, unless it already carries that overlay
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        boolean shouldWrap;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayId = typedArray.getResourceId(0, 0);
        // Each TypedArray is recycled as soon as the id has been read from it.
        typedArray.recycle();
        shouldWrap = overlayId != 0;
        // Example: an overlayId of 0 returns the context unchanged, and so does a
        // ThemeContextWrapper whose themeResId equals overlayId, which avoids stacking the same
        // overlay twice.
        shouldWrap &= !(context instanceof ThemeContextWrapper && ((ThemeContextWrapper)context).themeResId == overlayId);
        if(shouldWrap) {
            Context contextThemeWrapper = new ThemeContextWrapper(context, overlayId);
            typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int value = typedArray.getResourceId(0, 0);
            // android:theme takes precedence over the app theme attribute. applyStyle with force
            // true lets it override values the overlay set.
            if(value == 0)
                value = typedArray.getResourceId(1, 0);
            typedArray.recycle();
            if(value != 0)
                contextThemeWrapper.getTheme().applyStyle(value, true);
            return contextThemeWrapper;
        } else {
            return context;
        }
    }
}
