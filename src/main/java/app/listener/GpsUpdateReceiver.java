/*
 * Each broadcast from LocationService is checked for three extras independently, so one intent can
 * bring any mix of a speed refresh, a status update and a signal-icon change. The values
 * themselves are read from LocationService's static fields, not from the intent, so the extras act
 * only as flags.
 */
package app.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldemex.gpsspeedo.LocationService;
import com.weldemex.gpsspeedo.MainActivity;
import com.weldemex.gpsspeedo.R;

/**
 * Brings LocationService's broadcasts to MainActivity: speeds, the gps status and the satellite
 * level's icon, which shows only in statuses 4 and 5.
 */
public final class GpsUpdateReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public GpsUpdateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("locationUpdate")) {
            MainActivity.updateSpeedDisplay(activity);
        }
        if (intent.hasExtra("gpsStatus")) {
            activity.updateGpsStatus(LocationService.gpsStatus);
        }
        if (intent.hasExtra("satStatus")) {
            // timeoutCount picks the level icon from 1 (weakest) to 5 (strongest). Any other
            // value, such as 0, leaves the previous icon in weakSignalIcon.
            switch (LocationService.timeoutCount) {
                case 1: activity.weakSignalIcon = R.drawable.active_very_weak; break;
                case 2: activity.weakSignalIcon = R.drawable.active_weak; break;
                case 3: activity.weakSignalIcon = R.drawable.active_medium; break;
                case 4: activity.weakSignalIcon = R.drawable.active_strong; break;
                case 5: activity.weakSignalIcon = R.drawable.active_very_strong; break;
            }
            // The chosen icon is stored even when it is not shown.
            if (LocationService.gpsStatus == 4 || LocationService.gpsStatus == 5) {
                activity.gpsStatusImage.setImageResource(activity.weakSignalIcon);
            }
        }
    }
}
