// Stand-in for AndroidX Core's BuildCompat: true from Android 13 (API 33) on.
package d4;

import android.os.Build;

public final class a_2 {
    public static boolean r() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
