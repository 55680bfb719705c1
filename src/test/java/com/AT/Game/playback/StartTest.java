package com.AT.Game.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.AT.start.Player;

import java.util.Arrays;
import java.util.List;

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
		assertTrue(((String) songs.get(0)).startsWith("alpha\nJKGame\nA\nJKGame\n/music/alpha.mp3"));
		assertTrue(((String) songs.get(1)).startsWith("Zed\nJKGame\n"));
	}
}
