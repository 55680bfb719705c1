/*
 * Horizontal slider that turns a drag position into an effect level and passes it to the host's
 * audio effects, while syncWithEffect places the knob from the current level. Each update draws
 * the title, the current value and the 0.0 and 1.0 end labels, then the knob.
 */
package com.AT.Game;

import com.AT.AndroidEnginer.Sprite;
import com.AT.Game.ui.TextRenderer;
import com.AT.Game.ui.TouchSprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public final class AudioEffectSlider extends TouchSprite {
	final private float minValue = 0f;
	final private float maxValue = 1f;
	private float value;
	private TextRenderer label;
	
	Sprite knob;
	
	public AudioEffectSlider(GameHost context, Screen parent, String name) {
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
		label.drawText("Audio Effect", x, y + 30, 0.65f);
		
		label.drawText(String.valueOf(value), x, y - 30, 0.65f);
		label.drawText("0.0", x - frameWidth/2 - 20, y, 0.65f);
		label.drawText("1.0", x + frameWidth/2 + 20, y, 0.65f);
		
		knob.updateAndDraw(game, elapsed);
	}
	
	@Override
	protected final void onPress() {}
	@Override
	protected final void onRelease() {}
	@Override
	protected final void onDrag(double pos) {
		knob.x = pos;
		if (game.getExtent().audioEffects != null) {
			// The track is frameWidth*0.8*scaleX wide and centred on x, so its left end maps to 0
			// and its right end to 1. With a width of 400 and pos = x+100, (100+200)/400 = 0.75,
			// and positions beyond the ends give values outside 0..1.
			value = (float)((pos - x + frameWidth * 0.8f * scaleX / 2.0) / (frameWidth * 0.8f * scaleX));
			// With min 0 and max 1 this leaves the value unchanged.
			value = (value - minValue) / (maxValue - minValue);
			// keep one decimal place, cutting off the rest
			value = (int)(value * 10) / 10f;
			
			game.getExtent().audioEffects.setEffectLevel(value);
		}
	}
	
	public final void syncWithEffect() {
		if (game.getExtent().audioEffects != null) {
			value = game.getExtent().audioEffects.getEffectLevel();
			
			// Reverse of onDrag: level 0.25 puts the knob a quarter of the track width left of x.
			float percent = (value-0) / (maxValue-minValue);
			knob.x = x + (percent - 0.5f) * frameWidth * 0.8f * scaleX ;
			knob.y = y;
		}
	}

}
