/*
 * Drawing surface over a GL10 context. It loads textures by filename and pixel format, looks
 * textures up by name, and draws textures, quads and lines with angle, alpha and tint.
 */
package com.AT.api;

import javax.microedition.khronos.opengles.GL10;

import a.a.c.a_2;

/**
 * drawTexture addresses a BitmapSource with an integer source rectangle. drawTextured addresses a
 * texture by index with texture coordinates.
 */
public interface GlRenderer {
	public void initGl(GL10 gl);
	
	public void drawTexture(BitmapSource texture, float x, float y,
	        float scaleX, float scaleY, int srcX, int srcY, int srcW, 
	        int srcH, float angle, float alpha, a_2 tint);
	
	public void drawTextured(int textureIndex, float x, float y,
	        float width, float height, float u1, float v1, float u2, float v2,
	        float angle, float alpha, a_2 tint);

	public BitmapSource loadTexture(String filename, PixelFormat format);
	
	public void drawLine(float x1, float y1, float x2, float y2, a_2 tint);
	
	public int getHeight();

	public int getWidth();

	public void clear(a_2 tint);
	
	/**
	 * Returns an int, the same kind of texture index that drawTextured takes.
	 */
	public int findTexture(String name);

	/**
	 * Takes the frame's width and height and returns a boolean whose meaning the implementation
	 * defines.
	 */
	public boolean beginFrame(float width, float height);
}
