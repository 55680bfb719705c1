/*
 * Touch sprite that draws a replaceable text at its position, using scaleX as the text size; its
 * touch handlers do nothing.
 */
package com.AT.Game;

import com.AT.Game.ui.TextRenderer;
import com.AT.Game.ui.TouchSprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public final class TextLabel extends TouchSprite {
	private String text;
	private TextRenderer renderer;
	
	public TextLabel(GameHost context, Screen parent, String text, float size) {
		super(context, parent, text);
		renderer = new TextRenderer(context);
		this.text = text;
		// The size is kept in scaleX and passed to drawText on each draw.
		this.scaleX = size;
		
	}
	
	public final void setText(String text) {
		this.text = text;
	}
	
	@Override
	public final void draw() {
		renderer.drawText(text, x, y, (float)scaleX);
	}

	@Override
	protected final void onPress() {
	}

	@Override
	protected final void onRelease() {
	}

	@Override
	protected final void onDrag(double pos) {
	}

}
