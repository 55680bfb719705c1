/*
 * Wraps the AdMob SDK. showBanner builds a banner view and adds it to the GameHost, destroyBanner
 * hides it, and loadInterstitial creates an interstitial, requests it and registers this object as
 * its listener.
 */
package com.AT.Game.ads;

import android.app.Activity;
import android.view.View;

import com.AT.api.GameHost;
import com.google.ads.AdView;
import com.google.ads.c_2;
import com.google.ads.g;
import com.google.ads.i;

/**
 * Registered with the interstitial in loadInterstitial. a(ad) below acts only when its argument
 * is that same interstitial.
 */
public final class AdMobAdapter implements c_2 
{
	i interstitial;
	private View adView;
	private GameHost container;
	private Activity activity;
	private String adUnitId;
	
	public AdMobAdapter(GameHost container, Activity activity, String adUnitId)
	{
		this.container = container;
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void loadInterstitial() 
	{
        // Each call replaces the previous interstitial, so a(ad) reacts only to the most recent
        // one.
        interstitial = new i(activity, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        
        com.google.ads.d adRequest = new com.google.ads.d();
        interstitial.a(adRequest);
        interstitial.a(this);
	}

	@Override
	public void a(com.google.ads.a_2 ad) 
	{
		if(ad == interstitial)
		{
			interstitial.a();
		}
	}
	
	
	public void destroyBanner()
	{
		// adView is assigned only in showBanner, so this expects showBanner to have run first.
		adView.setVisibility(View.GONE);
		
		((AdView)adView).a();
	}

	public void showBanner() 
	{
		// Create an ad.
		adView = new AdView(activity, g.b, adUnitId);
		
		com.google.ads.d adRequest = new com.google.ads.d();
		((AdView)adView).a(adRequest);
		
		container.AddSubView(adView);
		adView.setVisibility(View.VISIBLE);
	}
}
