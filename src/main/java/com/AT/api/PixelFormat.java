/*
 * Pixel layouts that loadTexture accepts when loading a texture.
 */
package com.AT.api;

public enum PixelFormat {
	ARGB8888,
	ARGB4444,
	RGB565
}
