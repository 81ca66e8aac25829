/*
 * Receives GNSS status updates and buckets the number of listed satellites into a level from 1 to
 * 5, stored in LocationService.timeoutCount. An intent is broadcast only when that level changes,
 * while the raw count goes to LocationService.lastStatus on every update.
 */
package app.listener;

import android.content.Intent;
import android.location.GnssStatus;

import com.weldemex.gpsspeedo.LocationService;

public final class SatelliteStatusCallback extends GnssStatus.Callback {
    public final LocationService service;

    public SatelliteStatusCallback(LocationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        // Map the satellite count to a status level
        int count = status.getSatelliteCount();
        int serviceState = LocationService.gpsStatus;
        int newStatus;
        // Example: 3 satellites give 1, 5 give 2, 6 give 3, 7 or 8 give 4, and 12 give 5.
        if(count <= 4)
            newStatus = 1;
        else if(count == 5)
            newStatus = 2;
        else if(count == 6)
            newStatus = 3;
        else if(count > 8)
            newStatus = 5;
        else
            newStatus = 4;
        if(LocationService.timeoutCount != newStatus) {
            LocationService.timeoutCount = newStatus;
            // Broadcast the new status
            Intent intentStatus = new Intent(service.getPackageName());
            intentStatus.putExtra("satStatus", "satStatus");
            service.sendBroadcast(intentStatus);
        }
        LocationService.lastStatus = status.getSatelliteCount();
    }
}
