/*
 * Single callback that reports a GPS status change as an integer code.
 */
package com.weldemex.gpsspeedo;

public interface GpsSwitchListener
{
	void onGpsStatusChanged(int _status);
}
