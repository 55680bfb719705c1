// Stand-in for a class of the obfuscated StartApp ads SDK, which no registry serves under these names.
// Only what the project calls is here: no network and no ad content.
package com.startapp.android.publish.banner.bannerstandard;

import android.content.Context;
import android.view.View;

/** The StartApp banner view: a() hides it, b() shows it. */
public class BannerStandard extends View {
	public BannerStandard(Context context) {
		super(context);
	}

	public void a() {
		setVisibility(GONE);
	}

	public void b() {
		setVisibility(VISIBLE);
	}
}
