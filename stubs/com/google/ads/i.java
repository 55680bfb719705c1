// Stand-in for a class of the obfuscated AdMob ads SDK, which no registry serves under these names.
// Only what the project calls is here: no network and no ad content.
package com.google.ads;

import android.app.Activity;

/** An interstitial: a(request) loads it, a(listener) sets its listener, a() shows it. */
public class i implements a_2 {
	public final String adUnitId;
	public d request;
	public c_2 listener;
	public boolean shown;

	public i(Activity activity, String adUnitId) {
		// Ignores the activity, in which the SDK shows the ad.
		this.adUnitId = adUnitId;
	}

	public void a(d request) {
		this.request = request;
	}

	public void a(c_2 listener) {
		this.listener = listener;
	}

	public void a() {
		shown = true;
	}
}
