/*
 * Button built from a copy of a source sprite that flips a selected flag on each press and shows
 * it by tint: full colour when selected, dimmed to 0.3 when not.
 */
package com.AT.Game;

import com.AT.AndroidEnginer.Sprite;
import com.AT.Game.ui.TouchSprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public final class ToggleButton extends TouchSprite {

	/**
	 * The constructor applies no tint, so the dimmed look appears only after setSelected(false) or
	 * a press that clears the flag.
	 */
	private boolean selected = false;
	
	public ToggleButton(GameHost context, Screen parent, String name, Sprite source, float ratio) {
		super(context, parent, name);
		
		copyFrom(source);
		setSize(frameWidth, frameHeight);
		// ratio sets both scales after setSize has used the source frame size.
		scaleX = scaleY = ratio;
		
	}
	
	public final void setSelected(boolean value) {
		selected = value;
		if (selected) tint.setColor(1,1,1);
		else tint.setColor(0.3f,0.3f,0.3f);
	}

	@Override
	protected final void onPress() {
		selected = !selected;
		if (selected) tint.setColor(1,1,1);
		else tint.setColor(0.3f,0.3f,0.3f);
	}

	@Override
	protected final void onRelease() {
	}

	@Override
	protected final void onDrag(double pos) {
	}
	
	public final boolean isSelected() {
		return selected;
	}

	
}
