package com.AT.AndroidEnginer;

import android.media.MediaPlayer;
import android.media.audiofx.EnvironmentalReverb;

public final class ReverbEffect
{
	EnvironmentalReverb reverb;
	
    /**
     * The constructor throws when the device lacks this effect. AndroidMusic catches that.
     */
    public ReverbEffect(MediaPlayer player) 
    {
        reverb = new EnvironmentalReverb(1, player.getAudioSessionId());
        reverb.setDiffusion((short) 5000);
        reverb.setReverbLevel( (short) 6000);
        reverb.setDecayTime( 80000);
        reverb.setDecayHFRatio( (short) 2000);
        reverb.setReverbDelay(200);
        reverb.setDensity((short) 1000);
        reverb.setReflectionsDelay(300);
        reverb.setReflectionsLevel( (short) 2000);
        // Second call to setReverbLevel. The value in effect is 2000, not 6000.
        reverb.setReverbLevel((short) 2000);
        reverb.setRoomLevel( (short) 0);
        reverb.setRoomHFLevel((short) 0);
        // Enabled only after all parameters are set.
        reverb.setEnabled(true);
    }
}
