/*
 * A touch button built from a copy of a given sprite. It rests at 0.6 grey and shows full tint
 * while pressed.
 */
package com.AT.Game.ui;

import com.AT.AndroidEnginer.Sprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public final class ShadeButton extends TouchSprite {
	//Constructor
	public ShadeButton(GameHost theGame, Screen home, String eventName, Sprite s, float scale) {
		super(theGame, home, eventName);
		copyFrom(s);
		scaleX = scaleY = scale;
		// This runs after copyFrom and the scale assignment, so the touch bounds use the copied
		// frame size times the scale.
		setSize(frameWidth, frameHeight);
		tint.setColor(0.6f, 0.6f, 0.6f);
	}
	
	//Protected Methods
	@Override
	protected final void onDrag(double x) {
	}

	@Override
	protected final void onPress() {
		tint.setColor(1.0f, 1.0f, 1.0f);
	}

	@Override
	protected final void onRelease() {
		tint.setColor(0.6f, 0.6f, 0.6f);
	}
}
