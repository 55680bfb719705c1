/*
 * Receives Visualizer captures and stores each new waveform or FFT array in the owning
 * VisualizerEffect, replacing the one before. Readers see whichever array arrived last.
 */
package com.AT.AndroidEnginer;

import android.media.audiofx.Visualizer;

final class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener
{
	final VisualizerEffect owner;
	
	VisualizerCaptureListener(VisualizerEffect owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onFftDataCapture(Visualizer visualizer, byte[] fftdata, int samplingRate) 
	{
		owner.fft = fftdata;
	}

	@Override
	public void onWaveFormDataCapture(Visualizer visualizer, byte[] wavedata, int samplingRate) 
	{
		this.owner.waveform = wavedata;
	}



	
	
}
