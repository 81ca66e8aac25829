/*
 * On a long press, prompts to enable GPS when it is off. Otherwise it shows a toast with the
 * satellite count last stored by SatelliteStatusCallback, or a no-fix message.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.weldemex.gpsspeedo.LocationService;
import com.weldemex.gpsspeedo.MainActivity;

public final class SatelliteLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public SatelliteLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Does nothing until the activity holds a LocationService reference.
        if(activity.locationService != null) {
            if (!LocationService.gpsEnabled)
                activity.showEnableGpsDialog();
            else {
                String satInfo;
                if(LocationService.hasFix)
                    satInfo = "Connected to " + LocationService.lastStatus + " satellites";
                else
                    satInfo = "Not connected to any satellites";
                Toast.makeText(activity, satInfo, Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
