// Stand-in for AndroidX Core's NotificationCompat.Builder, building through android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationCompat {
    public static final class Builder {
        public final Context mContext;
        public final String mChannelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public Bitmap mLargeIcon;
        public int mPriority;
        public String mCategory;
        public final Notification mNotification = new Notification();
        public boolean mOnlyAlertOnce;

        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
        }

        /** Cuts texts past 5120 characters, as notifications keep no more. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        /**
         * Only sets bits, unlike AndroidX's setFlag, which also clears them.
         */
        public void setFlag(int flag) {
            mNotification.flags |= flag;
        }

        public Notification build() {
            // Copies only these fields, while AndroidX's builder also carries intents, actions and
            // more.
            Notification notification = new Notification.Builder(mContext, mChannelId)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setLargeIcon(mLargeIcon)
                    .setPriority(mPriority)
                    .setCategory(mCategory)
                    .setSmallIcon(mNotification.icon)
                    .setOnlyAlertOnce(mOnlyAlertOnce)
                    .build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }
}
