/*
 * Selects which ad backends AdManager creates: All uses both, None uses neither.
 */
package com.AT.Game.ads;

public enum AdProvider 
{
	AdMob,
	StartApp,
	All,
	None
}
