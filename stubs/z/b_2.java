// Stand-in for AndroidX Core's ActivityCompat: whether Android asks for a rationale.
package z;

import android.app.Activity;

public final class b_2 {
    public static boolean c(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
