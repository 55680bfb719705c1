/*
 * Attaches a bass boost effect with priority 1 to a media player's audio session, enables it and
 * exposes it for tuning.
 */
package com.AT.AndroidEnginer;

import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;

public final class BassBoostEffect {
	private BassBoost mBoost;
	public BassBoostEffect(MediaPlayer mediaPlayer)
	{
		mBoost = new BassBoost(1, mediaPlayer.getAudioSessionId());
		mBoost.setEnabled(true);
	}
	public final BassBoost getBassBoost(){return mBoost;}
}
