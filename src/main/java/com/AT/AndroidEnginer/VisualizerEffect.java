/*
 * Attaches a Visualizer to the player's audio session and keeps the latest waveform and FFT bytes,
 * which the capture listener writes. Both stay null until the first capture arrives.
 */
package com.AT.AndroidEnginer;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

public final class VisualizerEffect
{
	private Visualizer visualizer;
	Visualizer.OnDataCaptureListener listener;
	byte[] waveform = null;
	byte[] fft = null;
	
	VisualizerEffect( MediaPlayer player )
	{
    	listener = new VisualizerCaptureListener(this);
    	
        visualizer = new Visualizer(player.getAudioSessionId());
        
        // Uses the smallest capture size the platform allows.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
        
        // Captures at half the maximum rate, with both waveform and FFT delivery turned on.
        visualizer.setDataCaptureListener( listener, Visualizer.getMaxCaptureRate()/2, true, true);
        visualizer.setEnabled(true);
	}
	
	public byte[] getWaveform( )
	{
		return waveform;
	}

	public Visualizer getVisualizer() 
	{
		return visualizer;
	}
}
