/*
 * Sets up the StartApp SDK and a standard banner view, which is added to the GameHost and starts
 * hidden. setBannerVisible switches the SDK object and the banner together, and loadAd forwards a
 * load callback to the SDK object.
 */
package com.AT.Game.ads;

import android.content.Context;

import com.AT.api.GameHost;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.e_2;
import com.startapp.android.publish.j_2;

public final class StartAppBanner
{
	private j_2 startAppAd;
	private BannerStandard banner;

	public StartAppBanner(GameHost container,Context context, String devId, String appId)
	{
		startAppAd = new j_2(context);
		j_2.a(context, devId, appId);
		
		banner = new BannerStandard(context);
		banner.setX(0.0f);
		// The offset is half the host's getScreenHeight() minus 50. For example, 60 gives 30 - 50 =
		// -20, so the banner is placed at Y = 20.
		float height = container.getScreenHeight() / 2 - 50;
		banner.setY(-height);
		// Because the banner starts hidden, AdManager's StartApp case calls setBannerVisible(true)
		// to show it.
		setBannerVisible(false);
		
		container.AddSubView(banner);
		
		
	}
	
	public j_2 getStartAppAd()
	{
		return startAppAd;
	}

	public void loadAd(e_2 callback)
	{
		startAppAd.a(callback);
	}

	public void setBannerVisible(boolean visible) 
	{
		if (visible) 
		{
			startAppAd.f();
			startAppAd.e();
			
			banner.b();
		}
		else 
		{
			startAppAd.g();
			banner.a();
		}
	}
}
