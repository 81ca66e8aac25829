/*
 * Wraps a LocationService in a Binder so a locally bound client can reach that instance through
 * the service field.
 */
package app.listener;

import android.os.Binder;

import com.weldemex.gpsspeedo.LocationService;

public final class LocationBinder extends Binder {
    public final LocationService service;

    public LocationBinder(LocationService service) {
        super();
        this.service = service;
    }
}
