/*
 * Checks the playlists screen after setup has made a playlist Mix holding rows 2 and 4 of the
 * songs list, Charlie and Echo. Next to Mix the screen always lists a now-playing playlist whose
 * name begins with a NUL character, which sorts it ahead of every named playlist; it holds all
 * five songs. Tests tap, long-press, rename, delete and copy playlists. They then read both the
 * screen's items and the MediaStore playlists through ListScreens.
 */
package com.AT.Game.Extent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest extends ListScreens {
	long mix;

	@Before
	public void mixOfTwo() {
		mix = newPlaylist("Mix");
		SongsListActivity songs = open("SongsList", SongsListActivity.class);
		// Rows 2 and 4 of the full songs list are Charlie and Echo.
		for (int i : new int[] { 2, 4 }) {
			addToPlaylist(songs.songsView, i, "Mix");
		}
	}

	@Test
	public void listsPlaylistsWithTheirCountsAndSearches() {
		PlaylistActivity playlists = open("PlayList", PlaylistActivity.class);
		assertEquals(Arrays.asList("\0Now Playing...", "Mix"), titles(playlists.items));
		View row = playlists.adapter.getView(1, null, playlists.playlistView);
		assertEquals("Mix", ((TextView) row.findViewById(R.id.title_genres_view)).getText().toString());
		assertEquals("2 songs", ((TextView) row.findViewById(R.id.number_songs_genres_view)).getText().toString());
		// The now-playing row counts all five songs.
		assertEquals("5 songs", ((TextView) playlists.adapter.getView(0, null, playlists.playlistView)
				.findViewById(R.id.number_songs_genres_view)).getText().toString());
		((TextView) playlists.findViewById(R.id.search_song)).setText("mi");
		assertEquals(Arrays.asList("Mix"), titles(playlists.items));
	}

	@Test
	public void aTapOrPlayShowsThePlaylistsSongsInTheSongsList() {
		PlaylistActivity playlists = open("PlayList", PlaylistActivity.class);
		shadowOf(playlists.playlistView).performItemClick(1);
		assertTrue(playlists.isFinishing());
		returnToPlayback(playlists);
		SongsListActivity songs = next(SongsListActivity.class);
		assertEquals(Arrays.asList("Charlie", "Echo"), titles(songs.items));
		// The songs list learns its source from the parent extra: the PlayList tag and Mix's id,
		// joined by the JKGame separator.
		assertEquals("PlayList\nJKGame\n" + mix, songs.getIntent().getStringExtra(songs.getString(R.string.parent_activity_extra)));

		playlists = open("PlayList", PlaylistActivity.class);
		longPress(playlists.playlistView, 1);
		menu(R.id.item_play, null);
		returnToPlayback(playlists);
		assertEquals(Arrays.asList("Charlie", "Echo"), titles(next(SongsListActivity.class).items));
	}

	@Test
	public void renameAsksForTheNewName() {
		PlaylistActivity playlists = open("PlayList", PlaylistActivity.class);
		longPress(playlists.playlistView, 1);
		menu(R.id.item_rename, null);
		dialog("Road", AlertDialog.BUTTON_POSITIVE);
		// Rename keeps the playlist's id and changes only its name.
		assertEquals(mix, playlist("Road"));
		// The open screen shows the new name without being reopened.
		assertEquals(Arrays.asList("\0Now Playing...", "Road"), titles(playlists.items));
	}

	@Test
	public void deleteAsksThenRemovesThePlaylist() {
		PlaylistActivity playlists = open("PlayList", PlaylistActivity.class);
		longPress(playlists.playlistView, 1);
		menu(R.id.item_delete, null);
		// The negative button comes first, and the playlist must survive it.
		dialog(null, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(mix, playlist("Mix"));
		longPress(playlists.playlistView, 1);
		menu(R.id.item_delete, null);
		dialog(null, AlertDialog.BUTTON_POSITIVE);
		assertEquals(-1, playlist("Mix"));
		assertEquals(Arrays.asList("\0Now Playing..."), titles(playlists.items));
	}

	@Test
	public void longPressAddsTheSongsToAPlaylistOrANewOne() {
		long road = newPlaylist("Road");
		PlaylistActivity playlists = open("PlayList", PlaylistActivity.class);
		addToPlaylist(playlists.playlistView, 1, "Road");
		assertEquals(Arrays.asList("Charlie", "Echo"), titles(road));
		addToNewPlaylist(playlists.playlistView, 1, "Copy");
		assertEquals(Arrays.asList("Charlie", "Echo"), titles(playlist("Copy")));
		// Copy appears in the open screen's list in name order, between the now-playing entry and
		// Mix.
		assertEquals(Arrays.asList("\0Now Playing...", "Copy", "Mix", "Road"), titles(playlists.items));
	}

	@Test
	public void backKeepsNowPlayingOrMakesItAgain() {
		// Exists before the screen opens, made by the player.
		long nowPlaying = playlist("\0Now Playing...");
		PlaylistActivity playlists = open("PlayList", PlaylistActivity.class);
		playlists.onBackPressed();
		assertEquals(R.integer.result_code_play_list, shadowOf(playlists).getResultCode());
		// Back keeps the same now-playing id and its five songs.
		assertEquals(nowPlaying, playlist("\0Now Playing..."));
		assertEquals(5, titles(nowPlaying).size());

		playlists = open("PlayList", PlaylistActivity.class);
		// Deleted behind the screen's back; going back must then leave a playlist with that name
		// again.
		playlists.deletePlaylist(nowPlaying);
		playlists.onBackPressed();
		assertTrue(playlist("\0Now Playing...") != -1);
	}
}
