// Stand-in for a class of the obfuscated AdMob ads SDK, which no registry serves under these names.
// Only what the project calls is here: no network and no ad content.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** A banner view: a(request) loads it, a() destroys it. */
public class AdView extends View {
	public final g size;
	public final String adUnitId;
	public d request;
	public boolean destroyed;

	public AdView(Activity activity, g size, String adUnitId) {
		super(activity);
		this.size = size;
		this.adUnitId = adUnitId;
	}

	public void a(d request) {
		this.request = request;
	}

	public void a() {
		destroyed = true;
	}
}
