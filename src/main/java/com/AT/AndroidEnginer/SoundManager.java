/*
 * Prepares game audio: the activity's hardware volume keys adjust music volume, and a sound pool
 * is created that plays up to 16 streams at once.
 */
package com.AT.AndroidEnginer;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.AT.api.Marker;

public final class SoundManager implements Marker{
	SoundPool soundPool;
	AssetManager assets;
	
	public SoundManager(Activity activity) {
	    activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    assets = activity.getAssets();
	    soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
	}
}
