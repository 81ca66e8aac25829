// Stand-in for AndroidX Core's ActivityCompat: requests permissions.
package z;

import android.app.Activity;

public final class e_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
