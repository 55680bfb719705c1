/*
 * Registers the songs read from the file before starting the player, then reads the screen's name,
 * its touch sprites' event names and its song list through Player.field, and prints them as three
 * sections.
 */
package com.AT.start;

import com.AT.Game.ui.TouchSprite;
import com.AT.api.Screen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the player under Robolectric with the songs of the file given as -Dsongs=path, and
 * prints what a user would see on the playback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStart {
	@Test
	public void start() throws Exception {
		Player.registerSongs(Player.readSongs(System.getProperty("songs", "src/test/java/com/AT/start/songs.txt")));
		Player player = Player.start();
		Screen screen = player.screen();
		System.out.println("Screen: " + Player.field(screen, Screen.class, "name"));
		StringBuilder buttons = new StringBuilder("Buttons:");
		for (Object sprite : screen.getSprites())
			if (sprite instanceof TouchSprite) {
				String event = (String) Player.field(sprite, TouchSprite.class, "eventName");
				if (!event.isEmpty()) buttons.append(' ').append(event);
			}
		System.out.println(buttons);
		System.out.println("Now Playing:");
		// Each song entry is cast to a string, and only the text before its first "\nJKGame\n" is
		// printed, so "A\nJKGame\nB" prints as "A" and an entry without that separator prints
		// whole.
		for (Object song : (List<?>) Player.field(screen, screen.getClass(), "songList"))
			System.out.println("  " + ((String) song).split("\nJKGame\n")[0]);
	}
}
