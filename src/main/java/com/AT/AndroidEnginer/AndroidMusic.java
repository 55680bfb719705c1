/*
 * Plays one track through a MediaPlayer on the music stream and attaches equalizer, bass boost,
 * reverb, virtualizer and visualizer effects to its audio session. The stopped flag ties stop to
 * play: after stop, play prepares the player again before starting it. completed is cleared by
 * play and set again by the completion callback. release stops playback and frees every effect
 * that was built.
 */
package com.AT.AndroidEnginer;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.EnvironmentalReverb;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;

import com.AT.api.AudioEffects;
import com.AT.api.GameHost;

import java.io.IOException;

public final class AndroidMusic implements MediaPlayer.OnCompletionListener, AudioEffects
{
	EqualizerEffect equalizer;
	BassBoostEffect bassBoost;
	ReverbEffect reverb;
	VisualizerEffect visualizer = null;
	VirtualizerEffect virtualizer;
	
	private float effectLevel;
	 /**
	  * Set by stop and read by play.
	  */
	 boolean stopped;
	private boolean completed;   
	 MediaPlayer player;
	
	public AndroidMusic(GameHost game, Activity activity, String filename) 
	{		
		this.equalizer = null;
		this.bassBoost = null;
		this.reverb = null;
		this.visualizer = null;
		this.virtualizer = null;
		this.effectLevel = 1.0f;
		this.stopped = false;
		// Starts true, becomes false when play starts the player, and turns true again in
		// onCompletion.
		this.completed = true;
		this.player = null;

		// MediaPlayer.create returns a player that is already prepared, so the first play can
		// start it without calling prepare.
		this.player = MediaPlayer.create(activity, Uri.parse(Uri.decode( filename)));	
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		// All four effects share one try. The first one that throws leaves itself and the later
		// ones null, and their getters then return null.
		try
		{
			equalizer = new EqualizerEffect(player);
			bassBoost = new BassBoostEffect(player);
			reverb = new ReverbEffect(player);
			virtualizer = new VirtualizerEffect(player);
		} 
		catch (Exception oex) 
		{		
			game.showMessage("Unable to load effect!", 1);
		}
		
		// Kept in its own try so that a visualizer failure, which is ignored silently, does not
		// affect the other effects.
		try
		{
			visualizer = new VisualizerEffect(player);
		} 
		catch (Exception oex) 
		{		
		}
		
		// A send level of 1 is the full level, matching effectLevel's starting value.
		player.setAuxEffectSendLevel(1f);
		player.setOnCompletionListener(this);
	}

	public float getEffectLevel() 
	{
		return effectLevel;
	}

	public void setEffectLevel(float effectLevel) 
	{
		this.effectLevel = effectLevel;
		// The level is the player's aux effect send level, which takes values from 0 to 1.
		player.setAuxEffectSendLevel( effectLevel );
	}

	public void release() 
	{
		if( player.isPlaying() ) 
		{
			player.stop();
		}
		
		try
		{
			// Released in the order they were built: an effect that failed left itself and the
			// ones after it null, and the exception there skips only those.
			equalizer.getEqualizer().release();
			bassBoost.getBassBoost().release();
			reverb.reverb.release();
			virtualizer.getVirtualizer().release(); 
			reverb = null;
			equalizer = null;
			bassBoost = null;
			virtualizer = null;
		}
		catch( Exception oex)
		{
		}
		
		try
		{
			visualizer.getVisualizer().release();
			visualizer = null;
		}
		catch( Exception oex)
		{
		}

	}

	@Override
	public boolean isPlaying() 
	{
		// Treats a missing player as not playing.
		return (player != null ? player.isPlaying() : false);
	}

	@Override
	public void play() 
	{
		// Does nothing while already playing. If prepare throws, stopped stays true, so the next
		// play tries prepare again.
		if( !player.isPlaying() ) 
		{
			// A stopped player must be prepared again before it can start.
			try
			{
				if( stopped ) player.prepare();
				stopped = false;
			}
			catch (IOException oex)
			{
			}
			player.start();
			completed = false;
		}
	}

	@Override
	public void pause() 
	{
		if(player != null) 
		{
			player.pause();
		}
	}

	public void stop() 
	{ 
		if(player != null) 
		{
			player.stop();
			stopped = true;
		}
	}

	public MediaPlayer getMediaPlayer() { return player; }

	@Override
	public BassBoost getBassBoost() 
	{
		// Returns null for an effect whose construction failed or that has been released.
		return (bassBoost != null ? bassBoost.getBassBoost() : null);
	}

	@Override
	public Equalizer getEqualizer() 
	{
		return (equalizer != null ? equalizer.getEqualizer() : null);
	}

	public VisualizerEffect getVisualizer() 
	{
		return visualizer;
	}

	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		completed = true;
	}

	@Override
	public Virtualizer getVirtualizer() 
	{
		return (virtualizer != null ? virtualizer.getVirtualizer() : null);
	}

	@Override
	public EnvironmentalReverb getReverb() 
	{
		return (reverb != null ? reverb.reverb : null );		
	}
}
