/*
 * Robolectric tests that start SoftGame under each ad provider setting and check what appears in
 * its AdLayout. start() stores the provider before the activity is built and set up, and keeps the
 * controller so that tests can pause and resume the activity and the @After hook can pause it at
 * the end. Banner checks read visibility and the adapters' public fields directly. Interstitial
 * and StartApp checks call showAdsOnUiThread and then idle the main looper, because that work is
 * posted to the UI thread rather than run at once.
 */
package com.AT.Game.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.AT.AndroidEnginer.AndroidGame;
import com.AT.AndroidEnginer.SoftGame;
import com.AT.Mp3Player3DUnlocked.R;
import com.google.ads.AdView;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.j_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	ActivityController<SoftGame> controller;

	SoftGame start(AdProvider provider) {
		// The provider must be set before buildActivity().setup(), so that creating and resuming
		// the activity already sees the chosen setting.
		AndroidGame.setAdType(provider);
		controller = Robolectric.buildActivity(SoftGame.class).setup();
		return controller.get();
	}

	@After
	public void stop() {
		// Only an activity that is not already finishing is paused, so each test ends with its
		// activity paused.
		if (!controller.get().isFinishing()) controller.pause();
	}

	static LinearLayout adLayout(SoftGame game) {
		return (LinearLayout) game.findViewById(R.id.AdLayout);
	}

	@Test
	public void adMobPlacesABannerOnResumeAndDestroysItOnPause() {
		SoftGame game = start(AdProvider.AdMob);
		LinearLayout layout = adLayout(game);
		assertEquals(1, layout.getChildCount());
		AdView banner = (AdView) layout.getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertNotNull(banner.request);
		controller.pause();
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(banner.destroyed);
		controller.resume();
		// Resuming is expected to add a second banner at index 1, while the destroyed one stays at
		// index 0.
		assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());

		game.getAdManager().showAdsOnUiThread();
		// Idling the looper runs the work that showAdsOnUiThread posted, so the interstitial
		// request can be checked.
		ShadowLooper.idleMainLooper();
		assertNotNull(game.getAdManager().admobAdapter.interstitial.request);
		assertEquals(game.getAdManager().admobAdapter, game.getAdManager().admobAdapter.interstitial.listener);
	}

	@Test
	public void startAppShowsItsBannerPausesOnPauseAndLoadsAnAdOnShow() {
		SoftGame game = start(AdProvider.StartApp);
		BannerStandard banner = (BannerStandard) adLayout(game).getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		controller.pause();
		assertTrue(j_2.paused);
		controller.resume();
		assertFalse(j_2.paused);

		game.getAdManager().showAdsOnUiThread();
		ShadowLooper.idleMainLooper();
		assertNotNull(game.getAdManager().startAppBanner.getStartAppAd().loadCallback);
	}

	@Test
	public void allKeepsTheStartAppBannerHiddenAndLoadsTheStartAppAd() {
		SoftGame game = start(AdProvider.All);
		assertEquals(1, adLayout(game).getChildCount());
		// With All, the StartApp banner is still added but kept hidden.
		assertEquals(View.GONE, adLayout(game).getChildAt(0).getVisibility());
		game.getAdManager().showAdsOnUiThread();
		ShadowLooper.idleMainLooper();
		assertNotNull(game.getAdManager().startAppBanner.getStartAppAd().loadCallback);
		assertNull(game.getAdManager().admobAdapter.interstitial);
	}

	@Test
	public void noneDoesNothingAndAGameTakesItsOwnViewOutAgain() {
		SoftGame game = start(AdProvider.None);
		game.getAdManager().showAdsOnUiThread();
		ShadowLooper.idleMainLooper();
		assertEquals(0, adLayout(game).getChildCount());
		assertNull(game.getAdManager().admobAdapter);
		assertNull(game.getAdManager().startAppBanner);

		View own = new View(game);
		// A game's own view goes into the same AdLayout, and RemoveSubView takes it out again, so
		// the count goes from 0 to 1 and back to 0.
		game.AddSubView(own);
		assertEquals(1, adLayout(game).getChildCount());
		game.RemoveSubView(own);
		assertEquals(0, adLayout(game).getChildCount());
	}
}
