// Stand-in for a class of the obfuscated StartApp ads SDK, which no registry serves under these names.
// Only what the project calls is here: no network and no ad content.
package com.startapp.android.publish;

import android.content.Context;

/** The StartApp ad: init, resume, pause, show and load. */
public class j_2 {
	static String developerId;
	static String appId;
	public static boolean paused;

	public boolean resumed;
	public boolean showing;
	public e_2 loadCallback;

	/**
	 * Ignores the context, which the SDK's ad uses to load and show ads.
	 */
	public j_2(Context context) {
	}

	/** Initialises the SDK with the developer and app ids. */
	public static void a(Context context, String devId, String appId) {
		developerId = devId;
		j_2.appId = appId;
	}

	/** Pauses ads. */
	public static void g() {
		paused = true;
	}

	/** Resumes ads. */
	public void f() {
		paused = false;
		resumed = true;
	}

	/** Shows the ad. */
	public void e() {
		showing = true;
	}

	/** Loads an ad; the callback hears of it when one arrives, which never happens offline. */
	public void a(e_2 callback) {
		loadCallback = callback;
	}
}
