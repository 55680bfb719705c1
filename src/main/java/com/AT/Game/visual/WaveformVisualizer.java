/*
 * Draws a waveform as 32 points joined by 31 pill segments through SegmentRenderer, using the
 * visualizer's sprite. The points span 51% of the renderer width, centred on x 0. A spark sprite
 * is drawn at each of the two end points, which are fixed at y 85.
 */
package com.AT.Game.visual;

import engine.core.graphics.Point2D;

import com.AT.AndroidEnginer.Sprite;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public final class WaveformVisualizer extends Visualizer2 {
	//Variables
	private int amplitude = 200;
	Point2D[] points = new Point2D[32];
	private float spanWidth;
	
	//Constructor
	public WaveformVisualizer(GameHost host, Screen screen, Sprite sprite) {
		super(host, screen, sprite);
		// With a width of 1000 the span is 510, so x runs from -255 to 255 and point 1 sits at
		// (1/32 - 0.5) * 510 ≈ -239.
		this.spanWidth = (float)host.getRenderer().getWidth() * 0.51f;
		Sprite sparkSprite = host.getExtent().sparkSprite;
		sparkSprite.scaleX = sparkSprite.scaleY = 1.0;
	}
	
	//Public Methods
	@Override
	public final void render(byte[] samples, float delta) {
		if (samples == null)
			return;
		
		for (int i = 1; i < 32; i++) {
			points[i] = new Point2D();
			points[i].x = (i / (float)32 - 0.5f) * this.spanWidth;
			// The sample index is i/32 of the buffer, so i 16 of 1024 samples reads index 512. The
			// y value is 285 for a sample of 0 and 85 for -128. A zero-length array fails on index
			// 0.
			points[i].y = (1 - Math.abs((float)(int)samples[(int)(i / (float)32 * (float)samples.length)]) / 128) * (float)amplitude + (float)85;
		}
		
		// Points 0 and 31 are set to fixed endpoints here, replacing the value the loop computed
		// for 31.
		points[0] = new Point2D(-this.spanWidth / 2.0f, 85);
		host.getExtent().sparkSprite.x = points[0].x;
		host.getExtent().sparkSprite.y = points[0].y;
		host.getExtent().sparkSprite.updateAndDraw(host, delta);
		
		points[31] = new Point2D(this.spanWidth / 2.0f, 85);
		host.getExtent().sparkSprite.x = points[31].x;
		host.getExtent().sparkSprite.y = points[31].y;
		host.getExtent().sparkSprite.updateAndDraw(host, delta);
		
		if (points.length == 0) return;
		
		for (int i = 0; i < points.length - 1; i++)
			SegmentRenderer.drawSegment(host, sprite, points[i], points[i + 1], 2.0f, 1.0f);
	}
}
