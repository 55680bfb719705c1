package com.AT.Game.Extent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.AT.AndroidEnginer.GameView2;
import com.AT.Mp3Player3DUnlocked.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void launcherReachesResumeWithGlViewAndExtent() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		LinearLayout main = (LinearLayout) activity.findViewById(R.id.LinearLayout);
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof GameView2);
		assertNotNull(activity.getExtent());
	}
}
