// Stand-in for a class of the obfuscated StartApp ads SDK, which no registry serves under these names.
// Only what the project calls is here: no network and no ad content.
package com.startapp.android.publish;

/** Ad load callback: told when an ad has been received. */
public interface e_2 {
	void a();
}
