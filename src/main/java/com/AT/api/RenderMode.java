/*
 * The two rendering modes a GameHost reports through getRenderMode.
 */
package com.AT.api;

public enum RenderMode {
	RENDERERMODE_FASTRENDER,
	RENDERERMODE_OPENGLES
}
