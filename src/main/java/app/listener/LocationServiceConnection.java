/*
 * When the bind completes, the LocationService is taken from the binder and wired up on the main
 * thread. It gets the system LocationManager, a main-looper handler, a kind-20 fix timeout task,
 * gps location updates and a GNSS status callback. The activity then shows status 3 if the gps
 * provider is on, else 2. A disconnect only clears the activity's reference to the service.
 */
package app.listener;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.weldemex.gpsspeedo.LocationService;
import com.weldemex.gpsspeedo.MainActivity;

/**
 * Joins MainActivity to the bound LocationService: gps updates and satellite status go to the
 * service, and the screen shows whether GPS is on.
 */
public final class LocationServiceConnection implements ServiceConnection {
    public final MainActivity activity;
    /**
     * The callback is kept across connections so that a reconnect can unregister the previous one
     * before registering a new one.
     */
    private SatelliteStatusCallback satelliteCallback;

    public LocationServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder must be a LocationBinder; any other IBinder throws ClassCastException here.
        LocationService service = ((LocationBinder) binder).service;
        activity.locationService = service;
        service.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        service.handler = new Handler(Looper.getMainLooper());
        service.fixTimeoutTask = new GpsTimeoutTask(20, service);
        LocationService.gpsEnabled = service.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // A minimum time of 0 ms and a minimum distance of 0 m ask for every gps update, and the
        // service itself is the listener.
        service.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, service);
        // Without this, a rebind would leave the old callback registered beside the new one, and
        // both would report satellite status.
        if (satelliteCallback != null) service.locationManager.unregisterGnssStatusCallback(satelliteCallback);
        satelliteCallback = new SatelliteStatusCallback(service);
        service.locationManager.registerGnssStatusCallback(satelliteCallback, service.handler);
        LocationService.gpsStatus = LocationService.gpsEnabled ? 3 : 2;
        activity.updateGpsStatus(LocationService.gpsStatus);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.locationService = null;
    }
}
