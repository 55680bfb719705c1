// Stand-in for a class of the obfuscated AdMob ads SDK, which no registry serves under these names.
// Only what the project calls is here: no network and no ad content.
package com.google.ads;

/** Ad listener: told when an ad has been received. */
public interface c_2 {
	void a(a_2 ad);
}
