/*
 * Runs as a sticky foreground service that turns GPS location callbacks into speed, distance and
 * heading figures held in static fields, so any class in the app can read them. onStartCommand
 * builds the ongoing notification and enters the foreground, and the LocationListener callbacks
 * then update the figures. Each GPS fix restarts a 2.5-second timeout task on the handler, and
 * after five warm-up fixes it updates the statistics and broadcasts a locationUpdate intent.
 * Provider enable and disable events reset the fix state, and setGpsStatus broadcasts a gpsStatus
 * intent only when the status value changes.
 */
package com.weldemex.gpsspeedo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.compat.ApiCompat;
import app.compat.ServiceStarter;
import app.listener.GpsTimeoutTask;
import app.listener.LocationBinder;

public class LocationService extends Service implements LocationListener
{

	/**
	 * Returned by onBind, so clients that bind can reach this service instance.
	 */
	public final LocationBinder binder = new LocationBinder(this);
	public LocationManager locationManager;
	public static boolean hasFix = false;
	public static boolean gpsEnabled = false;		// only true if user has user location settings on
	public static float currentSpeed = 0.0f;	// meters/second
	public static float maxSpeed = 0;			// meters/second
	public static float averageSpeed = 0;		// meters/second
	public static float totalDistance = 0;		// meters
	public static float totalTime = 0;			// elapsed time between fixes (seconds)
	public static int timeoutCount = 0;
	/**
	 * Previous tracked fix: distance and elapsed time are measured from it, and it starts as a
	 * copy of the first tracked fix.
	 */
	public static Location lastLocation = null;
	public static String bearingDirection = "";
	/**
	 * Counts warm-up fixes and stops growing at 5, after which every GPS fix is handled as
	 * tracking.
	 */
	public static int fixCount = 0;
	public static int updateCount = 0;
	/**
	 * Both must be set before the first GPS fix arrives, because onLocationChanged uses them
	 * without a null check.
	 */
	public Handler handler = null;
	public GpsTimeoutTask fixTimeoutTask = null;
	public static int gpsStatus = 0;
	public static int lastStatus;

/*	gpsStatus:
	2:	provider disabled
	3:	provider enabled, searching for fix
	4:	received first fix from provider, acquiring satellites
	5:	tracking
 */

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{

		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel channel = ApiCompat.notificationChannel(getString(R.string.service_name));
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}

		// Build notification
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "GPSspeedoNotificationChannelID");
		notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(getString(R.string.notification_title));
		notificationBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(getString(R.string.notification_text));
		notificationBuilder.mCategory = Notification.CATEGORY_SERVICE;
		notificationBuilder.mPriority = Notification.PRIORITY_LOW;
		notificationBuilder.mOnlyAlertOnce = true;
		notificationBuilder.mNotification.icon = R.drawable.notification_icon;

		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.main_icon);

		// Scale the large icon down to the maximum notification icon size
		if (b != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1)
		{
			Resources res = notificationBuilder.mContext.getResources();
			int maxWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
			int maxHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
			if (b.getWidth() > maxWidth || b.getHeight() > maxHeight)
			{
				// For example, a 512x256 bitmap with 256x256 limits gives min(0.5, 1.0) = 0.5 and
				// is scaled to 256x128. Math.max(1, ...) keeps a zero dimension from dividing by
				// zero.
				double ratio = Math.min(
						(double) maxWidth / Math.max(1, b.getWidth()),
						(double) maxHeight / Math.max(1, b.getHeight()));
				b = Bitmap.createScaledBitmap(b,
						(int) Math.ceil(b.getWidth() * ratio),
						(int) Math.ceil(b.getHeight() * ratio),
						true);
			}
		}

		notificationBuilder.mLargeIcon = b;
		// The ongoing flag keeps the user from swiping the notification away while the service
		// runs.
		notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT);

		Notification notification = notificationBuilder.build();

		// API 29+ goes through ServiceStarter, and older versions start the foreground directly
		// with notification id 1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			ServiceStarter.startLocationForeground(this, notification);
		else
			startForeground(1, notification);

		// START_STICKY asks the system to recreate the service if it is killed.
		return Service.START_STICKY;
	}

	@Override
	public void onLocationChanged(Location loc)
	{
		// Only fixes from the gps provider count, so fixes from other providers leave all figures
		// and the timeout untouched.
		if (loc.getProvider().equalsIgnoreCase("gps"))
		{
			// Removing and then reposting restarts the 2.5 s countdown, so the timeout task runs
			// only once 2.5 s pass with no GPS fix.
			handler.removeCallbacks(fixTimeoutTask);
			handler.postDelayed(fixTimeoutTask, 2500);
			hasFix = true;

			// fixCount goes from 0 to 4 on the first five fixes, so the sixth fix is the first to
			// set tracking and read the speed.
			if (fixCount > 4)	// ignore first few readings until gps is on par
			{
				// This is called on every tracked fix, but setGpsStatus broadcasts only the first
				// change to 5.
				setGpsStatus(5);	// tracking
				currentSpeed = loc.getSpeed();

				// Max speed
				if (currentSpeed > maxSpeed) maxSpeed = currentSpeed;

				// Average speed
				if (lastLocation == null)
					lastLocation = new Location(loc);
				else
				{
					float distanceDiff = loc.distanceTo(lastLocation);
					// Fix times are in milliseconds, so a 1500 ms gap adds 1.5 s.
					float timeDiff = ((loc.getTime() - lastLocation.getTime()) / 1000.0f);
					// Only add to distance if moving
					if (currentSpeed != 0) totalDistance += distanceDiff;
					// Time builds up even while stopped, so the average is distance over all
					// tracked time: 100 m over 20 s gives 5 m/s.
					totalTime += timeDiff;
					lastLocation = loc;
					averageSpeed = totalDistance / totalTime;
				}

				// Direction
				String direction = "";
				if (loc.hasBearing())
				{
					final float bearing = loc.getBearing();
					// Each point covers about 45 degrees around its heading. For example, 90 falls
					// in 67..112 and gives E, and 350 falls in 337..361 and gives N again.
					if (bearing >= 0 && bearing < 22) direction = "N";
					else if (bearing >= 22 && bearing < 67) direction = "NE";
					else if (bearing >= 67 && bearing < 112) direction = "E";
					else if (bearing >= 112 && bearing < 157) direction = "SE";
					else if (bearing >= 157 && bearing < 202) direction = "S";
					else if (bearing >= 202 && bearing < 247) direction = "SW";
					else if (bearing >= 247 && bearing < 292) direction = "W";
					else if (bearing >= 292 && bearing < 337) direction = "NW";
					else if (bearing >= 337 && bearing < 361) direction = "N";
				}
				// This stays empty when the fix has no bearing, so an old direction is not kept.
				bearingDirection = direction;

				// Broadcast to activity
				final Intent intent = new Intent(getPackageName()).putExtra("locationUpdate", "locationUpdate");
				sendBroadcast(intent);

			} else
			{
				setGpsStatus(4);	// acquiring satellites
				fixCount++;
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider)
	{
		gpsEnabled = false;
		hasFix = false;
		// The timeout counter is reset only when there is a timeout task to cancel.
		if (handler != null && fixTimeoutTask != null)
		{
			handler.removeCallbacks(fixTimeoutTask);
			timeoutCount = 0;
		}

		setGpsStatus(2);	// provider disabled
	}

	@Override
	public void onProviderEnabled(String provider)
	{
		timeoutCount = 0;
		hasFix = false;
		gpsEnabled = true;

		setGpsStatus(3);	// enabled, searching
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	public void setGpsStatus(int newStatus)
	{
		// Comparing first means repeated calls with the same status send no broadcast.
		if (gpsStatus != newStatus)
		{
			gpsStatus = newStatus;
			final Intent intent = new Intent(getPackageName()).putExtra("gpsStatus", "gpsStatus");
			sendBroadcast(intent);
		}
	}

}
