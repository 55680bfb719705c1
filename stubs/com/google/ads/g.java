// Stand-in for a class of the obfuscated AdMob ads SDK, which no registry serves under these names.
// Only what the project calls is here: no network and no ad content.
package com.google.ads;

/** Ad sizes; b is the standard banner. */
public class g {
	public static final g b = new g(320, 50);

	public final int width;
	public final int height;

	g(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
