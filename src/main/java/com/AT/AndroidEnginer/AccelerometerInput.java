/*
 * Keeps the most recent accelerometer reading. The constructor registers this object with the
 * sensor service for the first listed accelerometer at game delivery rate. After that, every
 * sensor event overwrites the three axis fields. Without an accelerometer nothing is registered
 * and the fields stay 0.
 */
package com.AT.AndroidEnginer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class AccelerometerInput implements SensorEventListener {
	float accelX;
	float accelY;
	float accelZ;
	
	public AccelerometerInput(Context context) {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
			Sensor accelerometer = manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}

	}
	
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		// nothing to do here
	}
	
	public final void onSensorChanged(SensorEvent event) {
		// Indexes 0, 1 and 2 are the x, y and z axes; each event replaces the previous values
		// outright.
		accelX = event.values[0];
		accelY = event.values[1];
		accelZ = event.values[2];
	}
	
}
