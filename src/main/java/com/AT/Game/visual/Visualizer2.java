/*
 * Base for visualizers that hold the host, the owning screen and a sprite, and draw a byte sample
 * buffer through render.
 */
package com.AT.Game.visual;

import com.AT.AndroidEnginer.Sprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public abstract class Visualizer2 {
	//Variables
	protected GameHost host;
	protected Screen screen;
	public Sprite sprite;

	//Constructor
	public Visualizer2(GameHost host, Screen screen, Sprite sprite) {
		this.host = host;
		this.screen = screen;
		this.sprite = sprite;
	}
	
	//Public Methods
	public abstract void render(byte[] samples, float delta);
}
