package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ApiCompat {
    /** From API 33 a receiver must say whether other apps may reach it: this one is the app's own. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static NotificationChannel notificationChannel(String name) {
        return new NotificationChannel("GPSspeedoNotificationChannelID", name, NotificationManager.IMPORTANCE_LOW);
    }
}
