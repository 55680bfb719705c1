/*
 * Runnable that starts an ad load for the manager's provider. StartApp and All load through the
 * StartApp banner, AdMob loads an interstitial, and None does nothing.
 */
package com.AT.Game.ads;

final class AdShowTask implements Runnable 
{
	final AdManager owner;

	private final boolean showAfterLoad;

	AdShowTask(AdManager owner)
	{
		this.owner = owner;
		showAfterLoad = false;
	}

	
	@Override
	public void run() 
	{
			if(owner.adProvider == AdProvider.StartApp || owner.adProvider == AdProvider.All)
			{
				owner.startAppBanner.loadAd(new AdLoadCallback(this,showAfterLoad));
			}
			else if(owner.adProvider == AdProvider.AdMob)
			{
				owner.admobAdapter.loadInterstitial();
			}
	}

}
