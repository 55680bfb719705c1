/*
 * Draggable slider for a single equalizer band, given by band. syncWithEffect caches the
 * Equalizer, reads the band's level range, centre frequency and current level, positions the knob,
 * and tints and flags the slider by whether the equalizer is enabled. onDrag maps the knob
 * position into the level range and sets the band level. Before the first successful sync the
 * range is {0, 0} and drags only move the knob.
 */
package com.AT.Game;

import android.media.audiofx.Equalizer;

import com.AT.AndroidEnginer.Sprite;
import com.AT.Game.ui.TextRenderer;
import com.AT.Game.ui.TouchSprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

/**
 * Slider for one equalizer band; range, centre frequency and level come from the equalizer in
 * syncWithEffect.
 */
public final class EqualizerBandSlider extends TouchSprite {
	/**
	 * Stays {0, 0} until syncWithEffect reads the real range.
	 */
	private short[] bandLevelRange = {0, 0};
	/**
	 * In milliHertz as returned by Equalizer.getCenterFreq; update divides by 1000 to show Hz.
	 */
	private int centerFrequency = 0;
	/**
	 * In millibels; update divides by 100 to show dB, so -1500 shows as -15dB.
	 */
	private float level;
	private TextRenderer label;
	private short band;
	
	Sprite knob;
	
	/**
	 * Cached by syncWithEffect; onDrag writes to it only when it is non-null.
	 */
	private Equalizer equalizer = null;
	
	public EqualizerBandSlider(GameHost context, Screen parent, String name, short band) {
		super(context, parent, name);
		
		this.copyFrom(context.getExtent().equalizerSprite);
		this.setSize((int)((float)frameWidth * 0.8f), 40);
		
		knob = new Sprite();
		knob.copyFrom(context.getExtent().visualizerButton);
		knob.depth = depth - 1.0;
		knob.x = x;
		knob.y = y;
		knob.scaleX = knob.scaleY = 0.7f;
		
		this.bandLevelRange[0] = 0;
		this.bandLevelRange[1] = 0;
		this.band = band;
		
		label = new TextRenderer(context);
	}
	
	@Override
	public final void update(double elapsed) {
		super.update(elapsed);
		// A centre frequency of 250000 is shown as "250Hz".
		label.drawText( String.valueOf((int)(centerFrequency / 1000)) + "Hz", x, y + 30, 0.65f);
		label.drawText(String.valueOf((short)(level / 100)) + "dB", x-70, y-20, 0.65f);
		label.drawText(String.valueOf((int)(bandLevelRange[0] / 100)) + "dB", x - frameWidth/2 - 20, y, 0.65f);
		label.drawText(String.valueOf((int)(bandLevelRange[1] / 100)) + "dB", x + frameWidth/2 + 20, y, 0.65f);
		
		knob.updateAndDraw(game, elapsed);
	}
	
	@Override
	protected final void onPress() {}
	@Override
	protected final void onRelease() {}
	@Override
	protected final void onDrag(double pos) {
		knob.x = pos;
		if (game.getExtent().audioEffects != null && equalizer != null) {
			level = (float)((pos - x + frameWidth * 0.8f * scaleX / 2.0) / (frameWidth * 0.8f * scaleX));
			// With a range of {-1500, 1500}, a width of 400 and pos = x+100, the fraction 0.75
			// becomes -1500 + 0.75*3000 = 750 millibels.
			level = bandLevelRange[0] + level * (bandLevelRange[1] - bandLevelRange[0]);
			// equalizer is assigned in syncWithEffect, which runs when the settings screen opens and
			// when a song starts; it stays null where the effect is missing.
			equalizer.setBandLevel(band, (short)level);
		}
	}
	
	public final void syncWithEffect() {
		if (game.getExtent().audioEffects != null) {
			equalizer = game.getExtent().audioEffects.getEqualizer();
			if (equalizer != null) {
				// The range is read before the percentage below, so the division uses the
				// equalizer's real bounds and not the {0, 0} default.
				bandLevelRange = equalizer.getBandLevelRange();
				centerFrequency = equalizer.getCenterFreq(band);
				level = equalizer.getBandLevel(band);
				
				float percent = (level-bandLevelRange[0]) / (bandLevelRange[1] - bandLevelRange[0]);
				knob.x = x + (percent - 0.5f) * frameWidth * 0.8f * scaleX ;
				knob.y = y;
				
				// Assigning tint to the knob makes both share one tint object, so the knob takes
				// the slider's colour.
				if (equalizer.getEnabled()) {
					tint.setColor(1, 1, 1);
					knob.tint = tint;
					enabled = true;
				}
				else {
					tint.setColor(0.2f, 0.2f, 0.2f);
					knob.tint = tint;
					enabled = false;
				}
			}
		}
	}

}
