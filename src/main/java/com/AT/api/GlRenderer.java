package com.AT.api;

import javax.microedition.khronos.opengles.GL10;

import a.a.c.a_2;

/**
 * drawTexture addresses a BitmapSource with an integer source rectangle. drawTextured addresses a
 * texture by index with a float rectangle.
 */
public interface GlRenderer {
	public void initGl(GL10 gl);
	
	public void drawTexture(BitmapSource texture, float x, float y,
	        float width, float height, int srcX, int srcY, int srcW, 
	        int srcH, float scaleX, float scaleY, a_2 tint);
	
	public void drawTextured(int textureIndex, float x, float y,
	        float width, float height, float srcX, float srcY, float srcW, float srcH,
	        float scaleX, float scaleY, a_2 tint);

	public BitmapSource loadTexture(String filename, PixelFormat format);
	
	public void drawQuad(float x, float y, float width, float height, a_2 tint);
	
	public int getHeight();

	public int getTextureCount();

	public void flush(a_2 tint);
	
	public int findTexture(String name);

	public boolean hitTest(float x, float y);
}
