// Stand-in for AndroidX Core's ContextCompat: checks a permission of this app.
package a0;

import android.content.Context;

public final class g_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
