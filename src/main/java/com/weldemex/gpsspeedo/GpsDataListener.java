/*
 * Callback contract for GPS updates: distances, satellite count, status and movement.
 */
package com.weldemex.gpsspeedo;

public interface GpsDataListener
{
	void onAllDistancesSet();
	void onSatStatusChanged(int _numOfSat);
	void onGpsStatusChanged(int _status);
	void onGpsLocationChanged(boolean _xMoving);
}
