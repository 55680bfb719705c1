/*
 * Holds one animated image's source, sheet layout, transform and colour, and draws its current
 * frame through the host's renderer. updateAndDraw advances the animation clock, then issues a
 * drawTexture call in fast-render mode or a drawTextured call with normalised texture coordinates
 * in OpenGL mode. copyFrom lets several sprites share one sheet.
 */
package com.AT.AndroidEnginer;

import com.AT.api.BitmapSource;
import com.AT.api.GameHost;
import com.AT.api.RenderMode;

public class Sprite {
    public BitmapSource image = null;
    public int textureId = -1;    
    
    public int frameWidth = 0;
    public int frameHeight = 0;
    public int frameCount = 1;
    public int columns = 1;
    public double frameTime = 0;
    public double frameRate = 0.0;
    
    /**
     * Starts far outside the visible area until positioned.
     */
    public double x = -10000.0;
    public double y = -10000.0;
    public double scaleX = 1.0;
    public double scaleY = 1.0;
    public double depth = 0.0;
    public double angle = 0.0;
    public float alpha = 1.0f;
    public a.a.c.a_2 tint = new a.a.c.a_2(1,1,1);

    public Sprite(){}
    
    // copy image's values to this sprite
    public final void copyFrom(Sprite sprite){
    	  // Position, scale, depth, angle, alpha, tint and frameRate stay as they were.
    	  this.image = sprite.image;
          this.textureId = sprite.textureId;
          
          this.frameWidth = sprite.frameWidth;
          this.frameHeight = sprite.frameHeight;
          this.frameCount = sprite.frameCount;
          this.columns = sprite.columns;
          this.frameTime = sprite.frameTime; 
    }
    
    public final void updateAndDraw(GameHost game, double deltaTime) {
        // frameTime counts frames, not seconds: with frameRate 10 and delta 0.05 it grows by 0.5,
        // and the modulo wraps 8.5 in an 8-frame sheet to 0.5.
        this.frameTime += this.frameRate * deltaTime;
        this.frameTime %= frameCount;
        int currentFrame = (int)frameTime;
        // Frames are laid out row by row: with 4 columns, frame 5 is column 1 of row 1.
        int srcColumn = currentFrame % columns;
        int srcRow = currentFrame / columns;
        
        if (game.getRenderMode() == RenderMode.RENDERERMODE_FASTRENDER) {
            // The draw position is x minus half the scaled width and y plus half the scaled
            // height, truncated to whole pixels.
            if (image != null)
                game.getRenderer().drawTexture(
                        image,
                        (int) (this.x - (frameWidth * scaleX) / 2),
                        (int) (this.y + (frameHeight * scaleY) / 2),
                        (float)scaleX, (float)scaleY,
                        srcColumn * frameWidth, srcRow * frameHeight, frameWidth, frameHeight,
                        (float) angle, alpha, tint);
        }else if (game.getRenderMode() == RenderMode.RENDERERMODE_OPENGLES) {
        	    // The row count is frameCount / columns rounded up. With 8 frames in 4 columns there
        	    // are 2 rows, so frame 5 spans u 0.25 to 0.5 and v 0.5 to 1.0.
        	    float x1 = (float) srcColumn / columns;
                float y1 = (float) srcRow / ((frameCount + columns - 1) / columns);
                float x2 = x1 + 1.0f / columns;
                float y2 = y1 + 1.0f / ((frameCount + columns - 1) / columns);
                
                // Nothing is drawn until a GL texture id has been assigned.
                if(textureId >= 0){
                	// The clamp writes back to the alpha field, so the change persists after this
                	// call.
                	if(alpha > 1)
                		alpha = 1;
	                game.getRenderer().drawTextured(
	                	textureId,
	                	(float) x,
	                    (float) y,
	                    (float) (frameWidth * scaleX),
	                    (float) (frameHeight * scaleY),
	                    x1,
	                    y1,
	                    x2,
	                    y2,
	                    (float) angle, alpha, tint);
                }
        } 
    }
    
    public void clearImage() { image = null; }
}
