/*
 * Draggable slider for virtualizer strength. onDrag turns the knob position into a strength and
 * sets it on the Virtualizer that syncWithEffect cached. syncWithEffect reads the strength back,
 * positions the knob, and tints and flags the slider by whether the effect is enabled. Until
 * syncWithEffect finds an effect, a drag only moves the knob.
 */
package com.AT.Game;

import android.media.audiofx.Virtualizer;

import com.AT.AndroidEnginer.Sprite;
import com.AT.Game.ui.TextRenderer;
import com.AT.Game.ui.TouchSprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

/**
 * Slider over virtualizer strength 0..1000, synced from the effect by syncWithEffect.
 */
public final class VirtualizerSlider extends TouchSprite {
	final private short minStrength = 0;
	final private short maxStrength = 1000;
	private float strength;
	private TextRenderer label;
	
	Sprite knob;
	
	/**
	 * Cached by syncWithEffect; onDrag writes to it only when it is non-null.
	 */
	private Virtualizer virtualizer = null;
	
	public VirtualizerSlider(GameHost context, Screen parent, String name) {
		super(context, parent, name);
		
		this.copyFrom(context.getExtent().equalizerSprite);
		this.setSize((int)((float)frameWidth * 0.8f), 40);
		
		knob = new Sprite();
		knob.copyFrom(context.getExtent().visualizerButton);
		knob.depth = depth - 1.0;
		knob.x = x;
		knob.y = y;
		knob.scaleX = knob.scaleY = 0.7f;
		
		label = new TextRenderer(context);
	}
	
	@Override
	public final void update(double elapsed) {
		super.update(elapsed);
	
		// Unlike the other sliders, the knob is drawn before the labels.
		knob.updateAndDraw(game, elapsed);
		
		label.drawText("Virtualizer", x, y + 30, 0.65f);
		// Shows the strength truncated to a whole number.
		label.drawText(String.valueOf((short) strength), x, y - 30, 0.65f);
		label.drawText(String.valueOf(minStrength), x - frameWidth/2 - 20, y, 0.65f);
		label.drawText(String.valueOf(maxStrength), x + frameWidth/2 + 20, y, 0.65f);
	}
	
	@Override
	protected final void onPress() {}
	@Override
	protected final void onRelease() {}
	@Override
	protected final void onDrag(double pos) {
		knob.x = pos;
		if (game.getExtent().audioEffects != null && virtualizer != null) {
			// Fraction along the 0.8-scaled track: with a width of 400 and pos = x-100,
			// (−100+200)/400 = 0.25, which the next line turns into 250.
			strength = (float)((pos - x + frameWidth * 0.8f * scaleX / 2.0) / (frameWidth * 0.8f * scaleX));
			strength = minStrength + strength * (maxStrength-minStrength); 
			// virtualizer is assigned in syncWithEffect, which runs when the settings screen opens
			// and when a song starts; it stays null where the effect is missing. The short cast
			// truncates.
			virtualizer.setStrength((short)strength);
		}
	}
	
	public final void syncWithEffect() {
		if (game.getExtent().audioEffects != null) {
			virtualizer = game.getExtent().audioEffects.getVirtualizer();
			if (virtualizer != null) {
				// A strength of 750 gives percent 0.75, so the knob sits a quarter of the track
				// width right of x.
				strength = virtualizer.getRoundedStrength();
				
				float percent = (strength-minStrength) / (maxStrength-minStrength);
				knob.x = x + (percent - 0.5f) * frameWidth * 0.8f * scaleX ;
				knob.y = y;
				
				// knob.tint = tint makes the knob and the slider share one tint object, so later
				// colour changes to either affect both.
				if (virtualizer.getEnabled()) {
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
