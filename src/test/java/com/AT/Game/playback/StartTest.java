package com.AT.Game.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.AT.AndroidEnginer.GLGraphics;
import com.AT.AndroidEnginer.Sprite;
import com.AT.start.Player;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashHandsOverToPlaybackWithNowPlayingFromTheMediaStore() {
		Player.registerSongs(Arrays.asList(
				new String[] { "Zed", "B", "Y", "Rock", "60", "/music/zed.mp3" },
				new String[] { "alpha", "A", "X", "Jazz", "90", "/music/alpha.mp3" }));
		Player player = Player.start();
		assertTrue(player.screen() instanceof PlaybackScreen);
		List<?> songs = (List<?>) Player.field(player.screen(), PlaybackScreen.class, "songList");
		assertEquals(2, songs.size());
		// Each list entry joins title, artist and path with "\nJKGame\n".
		assertTrue(((String) songs.get(0)).startsWith("alpha\nJKGame\nA\nJKGame\n/music/alpha.mp3"));
		assertTrue(((String) songs.get(1)).startsWith("Zed\nJKGame\n"));
	}

	@Test
	public void theGlRendererDrawsASpriteCellAsTwoTrianglesAndALineInItsColour() {
		Player.registerSongs(Player.SONGS);
		Player player = Player.start();
		Map<String, Object[]> pointers = new HashMap<String, Object[]>();
		List<int[]> draws = new ArrayList<int[]>();
		GLGraphics graphics = (GLGraphics) player.activity.getRenderer();
		graphics.initGl((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
				(proxy, method, args) -> {
					// Only the last call to each pointer method is kept, by name, and each draw
					// keeps its first vertex and vertex count.
					if (method.getName().endsWith("Pointer")) pointers.put(method.getName(), args);
					if (method.getName().equals("glDrawArrays")) draws.add(new int[] { (Integer) args[1], (Integer) args[2] });
					return null;
				}));

		// frame 5 of six frames in four columns: column 1 of the sheet's two rows
		Sprite sheet = new Sprite();
		sheet.textureId = 1;
		sheet.frameWidth = sheet.frameHeight = 80;
		sheet.frameCount = 6;
		sheet.columns = 4;
		sheet.frameTime = 5;
		// Frame 5 with four columns is in column 5 % 4 = 1 and row 5 / 4 = 1. Cells are a quarter
		// wide and half tall, so its u runs from 0.25 to 0.5 and its v from 0.5 to 1.0, which the
		// checked coordinates hold.
		sheet.updateAndDraw(player.activity, 0);
		FloatBuffer corners = (FloatBuffer) pointers.get("glTexCoordPointer")[3];
		assertEquals(0.25f, corners.get(2), 0.0001f);
		assertEquals(1.0f, corners.get(3), 0.0001f);
		assertEquals(0.5f, corners.get(4 * 2 + 3), 0.0001f);
		int vertices = 0;
		for (int[] draw : draws) {
			// Every draw stays within four vertices, and the counts add up to six, which is two
			// triangles.
			assertTrue(draw[0] + draw[1] <= 4);
			vertices += draw[1];
		}
		assertEquals(6, vertices);

		graphics.drawLine(0, 0, 10, 10, new a.a.c.a_2(1f, 0.5f, 0.25f));
		Object[] colour = pointers.get("glColorPointer");
		FloatBuffer line = (FloatBuffer) colour[3];
		// The stride is in bytes, so dividing by 4 gives floats per vertex. Each vertex's colour
		// starts 2 floats in, after its x and y, and alpha is 1.
		int stride = (Integer) colour[2] / 4;
		for (int vertex = 0; vertex < 2; vertex++)
			for (int i = 0; i < (Integer) colour[0]; i++)
				assertEquals(new float[] { 1f, 0.5f, 0.25f, 1f }[i], line.get(2 + vertex * stride + i), 0.0001f);
	}
}
