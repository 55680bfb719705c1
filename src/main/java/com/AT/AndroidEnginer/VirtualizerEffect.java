/*
 * Creates a Virtualizer at priority 1 on the player's audio session, enables it, and hands it out
 * through getVirtualizer.
 */
package com.AT.AndroidEnginer;

import android.media.MediaPlayer;
import android.media.audiofx.Virtualizer;

public final class VirtualizerEffect 
{
	private Virtualizer virtualizer;
	
	public VirtualizerEffect(MediaPlayer player) 
	{
		virtualizer =new Virtualizer(1, player.getAudioSessionId());
		virtualizer.setEnabled(true);
	}

	public Virtualizer getVirtualizer() 
	{
		return virtualizer;
	}


}
