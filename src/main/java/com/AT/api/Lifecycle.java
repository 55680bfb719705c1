/*
 * Pair of callbacks for resuming and pausing an implementing object.
 */
package com.AT.api;

public interface Lifecycle {
	public void onResume();
	
	public void onPause();
}
