/*
 * Chooses the ad backends from AdProvider when constructed, then passes activity pause and resume
 * on to them and queues ad loading onto the UI thread through AdShowTask. AdShowTask reads the
 * package-private adapter fields and adProvider that are set here.
 */
package com.AT.Game.ads;

import android.app.Activity;

import com.AT.AndroidEnginer.AndroidGame;
import com.AT.Game.Extent.GameScreen;
import com.startapp.android.publish.j_2;

public final class AdManager 
{
	private GameScreen extent;
	AndroidGame game;

	AdMobAdapter admobAdapter;
	StartAppBanner startAppBanner;

	private boolean enabled = true;
	
	AdProvider adProvider = AdProvider.AdMob;
	
	public Activity activity;

	public AdManager(AndroidGame game, Activity activity,  AdProvider adProvider)
	{
		extent = game.getExtent();		
		
		this.game = game;

		admobAdapter = null;
		startAppBanner = null;

		this.adProvider = adProvider;
		
		this.activity = activity;
		
		try
		{
			// With All, both backends are built but the StartApp banner starts hidden; None leaves
			// both fields null.
			switch(adProvider)
			{
			
			
			case AdMob:
				admobAdapter = new AdMobAdapter(game, activity, "YOUR_ADMOB_BANNER_UNIT_ID");	
				break;
	
			case StartApp:
				startAppBanner = new StartAppBanner(game, activity, "YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID");
				startAppBanner.setBannerVisible(true);
				break;
	
			case All:
				admobAdapter = new AdMobAdapter(game, activity, "YOUR_ADMOB_BANNER_UNIT_ID");	
				startAppBanner = new StartAppBanner(game, activity, "YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID");
				startAppBanner.setBannerVisible(false);
				break;
	
			case None:
				admobAdapter = null;
				startAppBanner = null;
				break;		
			}
		}
		catch (Exception e) 
		{
			
		}
	}
	
	public void onPause()
	{
		if(startAppBanner != null)
		{
			if(adProvider == AdProvider.All || adProvider == AdProvider.StartApp)
			{
				j_2.g();
			}
		}
		
		// The AdMob banner is torn down on pause and rebuilt on resume only in AdMob mode; under
		// All the adapter exists but these calls are skipped.
		if(admobAdapter != null)
		{
			if(adProvider == AdProvider.AdMob)
				admobAdapter.destroyBanner();			
		}
	}

	public void onResume() 
	{
		if(startAppBanner != null)
		{
			if(adProvider == AdProvider.All || adProvider == AdProvider.StartApp)
				startAppBanner.getStartAppAd().f();
		}
		
		if(admobAdapter != null)
		{
			if(adProvider == AdProvider.AdMob)
				admobAdapter.showBanner();
		}		
	}
	
	public void showAdsOnUiThread()
	{
		// Each call posts a fresh AdShowTask, so repeated calls start repeated loads.
		game.runOnUiThread(new AdShowTask(this));
	}
}
