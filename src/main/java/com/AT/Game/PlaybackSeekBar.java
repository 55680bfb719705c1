/*
 * Seek bar for the current track. Each update draws elapsed and total time as mm:ss and moves a
 * spark knob to the playback fraction. It draws a segment between the bar ends and, when a player
 * exists, another from the right end to the knob, using one randomly picked sprite. Pressing
 * pauses playback, releasing resumes it, and dragging seeks to the fraction under the finger. The
 * end markers are built on the first update from the bar's position at that moment and are not
 * moved after that.
 */
package com.AT.Game;

import engine.core.graphics.Point2D;

import com.AT.AndroidEnginer.Sprite;
import com.AT.Game.ui.TextRenderer;
import com.AT.Game.ui.TouchSprite;
import com.AT.Game.visual.SegmentRenderer;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public final class PlaybackSeekBar extends TouchSprite {
	private TextRenderer label;
	private float progress;
	Point2D startMarker = null;
	Point2D endMarker = null;
	
	Sprite knob;
	
	public Sprite cover;
	
	public PlaybackSeekBar(GameHost context, Screen parent, String name) {
		super(context, parent, name);
		
		this.frameWidth = 550;
		this.frameHeight = 40;
		this.setSize(frameWidth, frameHeight);
		
		knob = new Sprite();
		knob.copyFrom(context.getExtent().sparkSprite);
		knob.depth = depth - 1.0;
		knob.frameRate = 60;
		knob.x = x;
		knob.y = y;
		knob.scaleX = knob.scaleY = 1.0f;
		
		label = new TextRenderer(context);
		
		// Math.random() is below 1, so the index falls in 0 to spriteLineCount-1.
		cover = context.getExtent().spriteLines[(int)(Math.random() * (double)context.getExtent().spriteLineCount)];
	}
	
	// formats seconds as mm:ss
	private static String formatTime(int value) {
		// 125 seconds gives minute 2 and second 5, so "02:05"; 100 minutes or more print extra
		// minute digits.
		int minute = value / 60;
		int second = value % 60;
		
		return String.valueOf(minute/10) +
				String.valueOf(minute%10) + ':' + 
				String.valueOf(second/10) +
				String.valueOf(second%10);
	}
	
	@Override
	public final void update(double elapsed) {
		super.update(elapsed);
		
		if ((startMarker == null) || (endMarker == null)) {
			startMarker = new Point2D((float)(x - frameWidth/2), (float)y);
			endMarker =  new Point2D((float)(x + frameWidth/2), (float)y);
		}
		
		int value = 0;
		int maxValue = 0;
		if (game.getExtent().audioEffects != null  && game.getExtent().audioEffects.getMediaPlayer() != null) {
			// MediaPlayer reports milliseconds; integer division truncates to whole seconds for
			// the labels.
			value = (int)(game.getExtent().audioEffects.getMediaPlayer().getCurrentPosition() / 1000);
			maxValue = (int)(game.getExtent().audioEffects.getMediaPlayer().getDuration() / 1000);
		
			label.drawText(formatTime(value), x - frameWidth/2 - 40, y, 0.6f);
			label.drawText(formatTime(maxValue), x + frameWidth/2 + 40, y, 0.6f);

			try {
				// progress changes only while the track plays and otherwise keeps its
				// last value. Any exception resets it to 0.
				if (game.getExtent().audioEffects != null && game.getExtent().audioEffects.isPlaying()) {
					
					progress = game.getExtent().audioEffects.getMediaPlayer().getCurrentPosition();
					// Position over duration, e.g. 50000 of 200000 ms gives 0.25.
					progress = progress / (float)game.getExtent().audioEffects.getMediaPlayer().getDuration();
							
				}
			}
			catch (Exception e) { progress = 0; }
		
			// Unlike the effect sliders this uses the full frameWidth*scaleX, so progress 0.5
			// centres the knob on x.
			knob.x = x + (progress - 0.5f) * frameWidth * scaleX ;
			knob.y = y;
		
			Point2D segmentKnob = new Point2D((float)knob.x, (float)knob.y);
			SegmentRenderer.drawSegment(game, cover, endMarker, segmentKnob, 2.0f, 1.0f);
		}
		
		// The full-length segment is drawn every frame, even when there is no media player.
		SegmentRenderer.drawSegment(game, cover, endMarker, startMarker, 1.0f, 0.5f);
		
		knob.updateAndDraw(game, elapsed);
	}
	
	@Override
	protected final void onPress() {
		// Playback is paused for the drag and resumed by onRelease.
		if (game.getExtent().audioEffects != null) game.getExtent().audioEffects.pause();
	}
	
	@Override
	protected final void onRelease() {
		if (game.getExtent().audioEffects != null) game.getExtent().audioEffects.play();
	}
	
	@Override
	protected final void onDrag(double pos) {
		if (game.getExtent().audioEffects != null && game.getExtent().audioEffects.getMediaPlayer() != null) {
			
			knob.x = pos;
			// With frameWidth 550, scaleX 1 and pos = x-137.5, (−137.5+275)/550 = 0.25, so a
			// 200000 ms track seeks to 50000.
			progress = (float)((pos - x + (double)frameWidth * (double)scaleX / 2) / ((double)frameWidth * scaleX));
			int value = (int)(progress * (float)game.getExtent().audioEffects.getMediaPlayer().getDuration()); 
			game.getExtent().audioEffects.getMediaPlayer().seekTo(value);
		
			Point2D segmentKnob = new Point2D((float)knob.x, (float)knob.y);
			SegmentRenderer.drawSegment(game, cover, endMarker, segmentKnob, 2.0f, 1.0f);
			
		}
	}
}
