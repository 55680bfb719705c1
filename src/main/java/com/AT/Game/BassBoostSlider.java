/*
 * Draggable slider for bass boost strength. onDrag turns the knob position into a strength and
 * sets it on the BassBoost that syncWithEffect cached. syncWithEffect reads the strength back,
 * positions the knob, and tints and flags the slider by whether the effect is enabled. Until
 * syncWithEffect finds an effect, a drag only moves the knob.
 */
package com.AT.Game;

import android.media.audiofx.BassBoost;

import com.AT.AndroidEnginer.Sprite;
import com.AT.Game.ui.TextRenderer;
import com.AT.Game.ui.TouchSprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

/**
 * Slider over bass boost strength 0..1000, synced from the effect by syncWithEffect.
 */
public final class BassBoostSlider extends TouchSprite {
	final private short minStrength = 0;
	final private short maxStrength = 1000;
	private float strength;
	private TextRenderer label;
	
	Sprite knob;
	
	/**
	 * Cached by syncWithEffect; onDrag writes to it only when it is non-null.
	 */
	private BassBoost bassBoost = null;
	
	public BassBoostSlider(GameHost context, Screen parent, String name) {
		super(context, parent, name);
		
		this.copyFrom(context.getExtent().equalizerSprite);
		this.setSize((int)((float)frameWidth * 0.8f), 40);
		
		knob = new Sprite();
		knob.copyFrom(context.getExtent().visualizerButton);
		// This pink knob tint lasts only until syncWithEffect finds a bass boost and replaces the
		// knob's tint.
		knob.tint.setColor(1.0f, 0.65f, 0.65f);
		knob.depth = depth - 1.0;
		knob.x = x;
		knob.y = y;
		knob.scaleX = knob.scaleY = 0.7f;
		
		label = new TextRenderer(context);
	}
	
	@Override
	public final void update(double elapsed) {
		super.update(elapsed);
		label.drawText("Bass Boost", x, y + 30, 0.65f);
		// Shows the strength truncated to a whole number.
		label.drawText(String.valueOf((short) strength), x, y - 30, 0.65f);
		label.drawText(String.valueOf(minStrength), x - frameWidth/2 - 20, y, 0.65f);
		label.drawText(String.valueOf(maxStrength), x + frameWidth/2 + 20, y, 0.65f);
		
		knob.updateAndDraw(game, elapsed);
	}
	
	@Override
	protected final void onPress() {}
	@Override
	protected final void onRelease() {}
	@Override
	protected final void onDrag(double pos) {
		knob.x = pos;
		if (game.getExtent().audioEffects != null && bassBoost != null) {
			// Fraction along the 0.8-scaled track: with a width of 400, pos = x gives (0+200)/400
			// = 0.5, which the next line turns into 500.
			strength = (float)((pos - x + frameWidth * 0.8f * scaleX / 2.0) / (frameWidth * 0.8f * scaleX));
			strength = minStrength + strength * (maxStrength-minStrength); 
			// bassBoost is assigned in syncWithEffect, which runs when the settings screen opens and
			// when a song starts; it stays null where the effect is missing. The short cast
			// truncates.
			bassBoost.setStrength((short)strength);
		}
	}
	
	public final void syncWithEffect() {
		if (game.getExtent().audioEffects != null) {
			bassBoost = game.getExtent().audioEffects.getBassBoost();
			if (bassBoost != null) {
				// A strength of 250 gives percent 0.25, so the knob sits a quarter of the track
				// width left of x.
				strength = bassBoost.getRoundedStrength();
				
				float percent = (strength-minStrength) / (maxStrength-minStrength);
				knob.x = x + (percent - 0.5f) * frameWidth * 0.8f * scaleX ;
				knob.y = y;
				
				// knob.tint = tint makes the knob and the slider share one tint object, so later
				// colour changes to either affect both.
				if (bassBoost.getEnabled()) {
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
