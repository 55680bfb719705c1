/*
 * Draws a segment between two points by stretching a pill sprite. The sprite is set at the halved
 * sum of the endpoints and rotated to the direction angle in degrees.
 */
package com.AT.Game.visual;

import engine.core.graphics.Point2D;

import com.AT.AndroidEnginer.Sprite;
import com.AT.api.GameHost;

public final class SegmentRenderer {
	//Public Methods
	public static void drawSegment(GameHost host, Sprite pillTexture, Point2D p1, Point2D p2, float thickness, float alpha) {
		Point2D centre = p1.add(p2).half();
		Point2D direction = p1.subtract(p2);
		float length = direction.length();
		pillTexture.x = centre.x;
		pillTexture.y = centre.y;
		// Length is measured in units of frameHeight, so a segment as long as the frame height
		// gets scaleX 1.
		pillTexture.scaleX = length / pillTexture.frameHeight;
		pillTexture.scaleY = thickness;
		pillTexture.alpha = alpha;
		pillTexture.angle = Math.atan2(direction.y, direction.x) / Math.PI * 180;
		pillTexture.updateAndDraw(host, 0);
	}
}
