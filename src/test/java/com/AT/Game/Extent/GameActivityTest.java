/*
 * Launches GameActivity under Robolectric to check its layout and how long its accelerometer
 * listener lives. The first test expects the GL view as the last child of the layout with id
 * LinearLayout, and a non-null extent after setup. The second adds a shadow accelerometer before
 * building the activity. It then counts registered listeners: one after setup, none after pause,
 * stop and destroy.
 */
package com.AT.Game.Extent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.LinearLayout;

import com.AT.AndroidEnginer.GameView2;
import com.AT.Mp3Player3DUnlocked.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void launcherReachesResumeWithGlViewAndExtent() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		LinearLayout main = (LinearLayout) activity.findViewById(R.id.LinearLayout);
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof GameView2);
		assertNotNull(activity.getExtent());
	}

	@Test
	public void theAccelerometerIsHeardUntilTheActivityIsDestroyed() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		assertEquals(1, shadowOf(sensors).getListeners().size());
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(sensors).getListeners().size());
	}
}
