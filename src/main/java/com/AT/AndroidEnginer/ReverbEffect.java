/*
 * Attaches an EnvironmentalReverb at priority 1 to the player's audio session, applies fixed
 * settings and enables it.
 */
package com.AT.AndroidEnginer;

import android.media.MediaPlayer;
import android.media.audiofx.EnvironmentalReverb;

public final class ReverbEffect
{
	EnvironmentalReverb reverb;
	
    public ReverbEffect(MediaPlayer player) 
    {
        reverb = new EnvironmentalReverb(1, player.getAudioSessionId());
        reverb.setDiffusion((short) 1000);
        reverb.setReverbLevel( (short) 2000);
        // Decay time is in milliseconds, so 20000 is 20 seconds; the reverb and reflections delays
        // below are 100 ms and 300 ms.
        reverb.setDecayTime( 20000);
        reverb.setDecayHFRatio( (short) 2000);
        reverb.setReverbDelay(100);
        reverb.setDensity((short) 1000);
        reverb.setReflectionsDelay(300);
        reverb.setReflectionsLevel( (short) 1000);
        // Second call to setReverbLevel. Each value is at most the top of the effect's range.
        reverb.setReverbLevel((short) 2000);
        reverb.setRoomLevel( (short) 0);
        reverb.setRoomHFLevel((short) 0);
        reverb.setEnabled(true);
    }
}
