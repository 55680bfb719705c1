package com.AT.api;

import android.media.audiofx.BassBoost;
import android.media.audiofx.EnvironmentalReverb;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

/**
 * Gives access to Android bass boost, virtualizer, reverb and equalizer objects, with play, pause
 * and playing state.
 */
public interface AudioEffects {
	public void play();
	
	public BassBoost getBassBoost();
	public Virtualizer getVirtualizer();
	public EnvironmentalReverb getReverb();
	public Equalizer getEqualizer();
	
	public boolean isPlaying();
	public void pause();
}
