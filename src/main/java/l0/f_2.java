package l0;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class f_2 {
    /** From API 33 a receiver must say whether other apps may reach it: this one is the app's own. */
    public static void l(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static NotificationChannel d(String name) {
        return new NotificationChannel("GPSspeedoNotificationChannelID", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void g() {
    }
}
