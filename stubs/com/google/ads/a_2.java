// Stand-in for a class of the obfuscated AdMob ads SDK, which no registry serves under these names.
// Only what the project calls is here: no network and no ad content.
package com.google.ads;

/** An ad whose events reach an ad listener. */
public interface a_2 {
}
