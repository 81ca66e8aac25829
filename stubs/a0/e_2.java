// Stand-in for AndroidX Core's ContextCompat: starts a foreground service.
package a0;

import android.content.Context;
import android.content.Intent;

public final class e_2 {
    public static void b(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
