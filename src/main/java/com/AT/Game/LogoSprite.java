/*
 * Entity set up as a single 256x256 frame of jokerLogo.png, scaled by 1.5 at the origin; update
 * and draw are overridden empty, so it neither animates nor draws itself.
 */
package com.AT.Game;

import com.AT.AndroidEnginer.GameEntity;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public final class LogoSprite extends GameEntity {

	public LogoSprite(GameHost context, Screen parent) {
		super(context, parent);
        
        textureId = context.getRenderer().findTexture("jokerLogo.png");
        
        frameTime = 0.0;
        frameRate = 60.0;
        columns = 1;
        frameCount = 1;
        frameHeight = 256;
        frameWidth = 256;
        
        scaleX = scaleY = 1.5;
        depth = -1001.0;
        x = 0;
        y = 0;
        
        alpha = 1.0f;
	}

	@Override
	public final void update(double elapsed) {}

	@Override
	public final void draw() {}

}
