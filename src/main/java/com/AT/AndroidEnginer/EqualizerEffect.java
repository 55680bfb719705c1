/*
 * Attaches an equalizer with priority 1 to a media player's audio session, enables it and exposes
 * it for adjusting bands.
 */
package com.AT.AndroidEnginer;

import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

public final class EqualizerEffect {
	private Equalizer mEqualizer;
	public EqualizerEffect(MediaPlayer mediaPlayer){
		mEqualizer = new Equalizer(1, mediaPlayer.getAudioSessionId());
		mEqualizer.setEnabled(true);
	}
	public final Equalizer getEqualizer(){return mEqualizer;}
}
