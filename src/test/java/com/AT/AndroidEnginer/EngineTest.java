/*
 * Drives a SoftGame activity under Robolectric with native graphics to check the software render
 * path, the render loop, touch mapping and toasts. Setup picks no ad provider before building the
 * activity, and teardown pauses it so the render thread stops. Frame coordinates are centred with
 * y up: the tests assume a 720 by 1280 frame, where frame point (x, y) is pixel (360 + x, 640 -
 * y). The loop tests stop the view's own thread. They then give it a proxy holder over an
 * ImageReader surface and run frames on the test thread until an entity clears running.
 */
package com.AT.AndroidEnginer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.AT.Game.ads.AdProvider;
import com.AT.Game.ui.ShadeButton;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
	ActivityController<SoftGame> controller;
	SoftGame game;

	@Before
	public void startGame() {
		// Static setting made before the activity is built, so the game starts with
		// AdProvider.None.
		AndroidGame.setAdType(AdProvider.None);
		controller = Robolectric.buildActivity(SoftGame.class).setup();
		game = controller.get();
	}

	@After
	public void stopRenderThread() {
		// Pausing stops the render thread so it does not keep running into the next test.
		controller.pause();
	}

	@Test
	public void softwarePathDrawsTheRightFrameAtTheCentredYUpPlace() {
		assertTrue(game.renderView instanceof GameView);
		assertTrue(game.getRenderer() instanceof AndroidGraphics);
		assertTrue(game.getCurrentScreen() instanceof SoftGame.Board);

		// spark.png: 4 columns of 80x80 frames, frame i a disc coloured (255, 200 - 6i, 40)
		Sprite spark = game.getExtent().createSprite("spark.png", 80, 80, 4, 16);
		// Frame 5 is drawn: green 200 - 6 * 5 = 170, the colour asserted below.
		spark.frameRate = 0;
		spark.frameTime = 5;
		spark.x = 100;
		spark.y = 50;
		spark.updateAndDraw(game, 0);
		android.graphics.Bitmap frameBuffer = ((AndroidGraphics) game.getRenderer()).bitmap;
		// The sprite at (100, 50) lands on pixel (460, 590). The mirrored pixel (260, 590) must
		// stay transparent, which shows x is not flipped.
		assertEquals(Color.rgb(255, 170, 40), frameBuffer.getPixel(360 + 100, 640 - 50));
		assertEquals(0, Color.alpha(frameBuffer.getPixel(360 - 100, 640 - 50)));
	}

	@Test
	public void aSoftwareFrameThatRemovesADeadSpriteStillDrawsTheSpriteAfterIt() {
		GameView view = (GameView) game.renderView;
		view.onPause(); // the render thread stops; this test runs one frame on its own thread
		// A 72 by 128 RGBA surface with two buffers gives lockCanvas a canvas to draw into.
		ImageReader reader = ImageReader.newInstance(72, 128, PixelFormat.RGBA_8888, 2);
		Surface surface = reader.getSurface();
		assertTrue(surface.isValid());
		// The loop draws through this proxy instead of the view's own holder.
		view.holder = holder(surface);
		SoftGame.Board board = (SoftGame.Board) game.getCurrentScreen();
		board.addSprite(new GameEntity(game, board) { // ends the loop after this frame
			public void update(double deltaTime) {
				view.running = false;
			}

			public void draw() {
			}
		});
		// The dead button sits between the two entities, so taking it out during the frame must
		// not make the loop skip the live entity after it.
		GameEntity dead = new ShadeButton(game, board, "Dead", game.getExtent().createSprite("playBt.png", 80, 80, 1, 1), 1);
		board.addSprite(dead);
		dead.alive = false;
		GameEntity live = new GameEntity(game, board) {
			public void update(double deltaTime) {
			}

			public void draw() {
			}
		};
		live.copyFrom(game.getExtent().createSprite("spark.png", 80, 80, 4, 16));
		live.x = 100;
		live.y = 50;
		board.addSprite(live);

		// run() loops on this thread until the first entity's update clears running.
		view.running = true;
		view.run();
		reader.close();
		// Only the terminator and the live entity remain. The dead button is gone, and green 200,
		// frame 0's colour at (460, 590), shows the live one was still drawn.
		assertEquals(2, board.getSprites().size());
		Bitmap frameBuffer = ((AndroidGraphics) game.getRenderer()).bitmap;
		assertEquals(Color.rgb(255, 200, 40), frameBuffer.getPixel(360 + 100, 640 - 50));
	}

	@Test
	public void theSoftwareLoopEndsWhenNoScreenIsCurrent() {
		GameView view = (GameView) game.renderView;
		view.onPause();
		ImageReader reader = ImageReader.newInstance(72, 128, PixelFormat.RGBA_8888, 2);
		view.holder = holder(reader.getSurface());
		// With no current screen, run must return instead of looping forever; reaching the next
		// line is the check.
		game.screen = null;
		view.running = true;
		view.run();
		reader.close();
	}

	/** A surface holder over this surface, as the view's own would be once the window shows. */
	static SurfaceHolder holder(Surface surface) {
		// Forwards getSurface, lockCanvas and unlockCanvasAndPost to the surface; every other call
		// answers null.
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class[] { SurfaceHolder.class }, (proxy, method, args) -> {
					if (method.getName().equals("getSurface")) return surface;
					// A null dirty rectangle locks the whole surface.
					if (method.getName().equals("lockCanvas")) return surface.lockCanvas(null);
					if (method.getName().equals("unlockCanvasAndPost")) surface.unlockCanvasAndPost((Canvas) args[0]);
					return null;
				});
	}

	/**
	 * Builds one event from x, y pairs, with pointer i given id i, so (10, 20, 300, 400) makes
	 * pointers 0 and 1. The integer halving drops an odd trailing value.
	 */
	MotionEvent event(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchesReachTheInputAsCentredYUpFrameCoordinatesPerPointer() {
		// Scale from view pixels to the frame: touch (10, 20) should read x = (int) (10 * scaleX)
		// - 360 and y = 640 - (int) (20 * scaleY).
		float scaleX = 720f / game.screenWidth, scaleY = 1280f / game.screenHeight;
		game.renderView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 20));
		assertTrue(game.getTouchInput().isDown(0));
		assertEquals((int) (10 * scaleX) - 360, game.getTouchInput().getX(0));
		assertEquals(640 - (int) (20 * scaleY), game.getTouchInput().getY(0));
		assertFalse(game.getTouchInput().isDown(1));

		// The acting pointer's index goes in the action's upper bits; 1 shifted there names the
		// second pointer as the one going down.
		game.renderView.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				10, 20, 300, 400));
		assertTrue(game.getTouchInput().isDown(1));
		assertEquals((int) (300 * scaleX) - 360, game.getTouchInput().getX(1));
		assertEquals(640 - (int) (400 * scaleY), game.getTouchInput().getY(1));

		// Same shift for the lift of pointer 1, while pointer 0 stays down.
		game.renderView.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				10, 20, 300, 400));
		assertFalse(game.getTouchInput().isDown(1));
		assertTrue(game.getTouchInput().isDown(0));
	}

	@Test
	public void aTouchSpriteFiresWhenThePointerLiftsOrLeavesIt() {
		SoftGame.Board board = (SoftGame.Board) game.getCurrentScreen();
		ShadeButton button = new ShadeButton(game, board, "Tap", game.getExtent().createSprite("playBt.png", 80, 80, 1, 1), 1);
		board.addSprite(button);
		button.setPosition(0, 0);
		// Inverts the scaling so the touch lands on frame (0, 0), the button's position.
		float centreX = 360 / (720f / game.screenWidth), centreY = 640 / (1280f / game.screenHeight);

		// Each dispatch is followed by update, and the events are checked only after it.
		game.renderView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, centreX, centreY));
		button.update(0);
		assertEquals(1f, button.tint.f, 0);
		assertTrue(board.events.isEmpty());
		game.renderView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, centreX, centreY));
		button.update(0);
		assertEquals("[Tap]", board.events.toString());

		game.renderView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, centreX, centreY));
		button.update(0);
		// Moving to view point (1, 1), far from the centre, takes the pointer off the button,
		// which fires again without a lift.
		game.renderView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 1, 1));
		button.update(0);
		assertEquals("[Tap, Tap]", board.events.toString());
		assertEquals(0.6f, button.tint.f, 0.0001f);
	}

	@Test
	public void showMessageShowsItsToastOnlyOnceAdsAreEnabled() {
		// Before enableAds the message shows nothing. Idling the main looper runs anything posted,
		// so a missing toast is really absent.
		game.showMessage("Hello", 0);
		ShadowLooper.idleMainLooper();
		assertNull(ShadowToast.getTextOfLatestToast());
		game.enableAds();
		game.showMessage("Hello", 0);
		ShadowLooper.idleMainLooper();
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}
}
