// Stand-in for AndroidX Core's NotificationCompat.Builder, building through android.app.Notification.Builder.
package z;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

public final class p_2 {
    public final Context a;
    public final String b;
    public CharSequence e;
    public CharSequence f;
    public Bitmap h;
    public int i;
    public String m;
    public final Notification q = new Notification();
    public boolean r;

    public p_2(Context context, String channelId) {
        a = context;
        b = channelId;
    }

    /** Cuts texts past 5120 characters, as notifications keep no more. */
    public static CharSequence c(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void d(int flag) {
        q.flags |= flag;
    }

    public Notification a() {
        Notification notification = new Notification.Builder(a, b)
                .setContentTitle(e)
                .setContentText(f)
                .setLargeIcon(h)
                .setPriority(i)
                .setCategory(m)
                .setSmallIcon(q.icon)
                .setOnlyAlertOnce(r)
                .build();
        notification.flags |= q.flags;
        return notification;
    }
}
