/*
 * Checks the songs list opened from the playback screen over the five seeded songs, Alpha to Echo.
 * A tap or the long-press Play finishes the list with the song's index. returnToPlayback then lets
 * the player load that file, which is checked through the shadow of the extent's MediaPlayer.
 * Long-press menus add songs to playlists or delete them. From the full list a delete removes the
 * song from the media table; from a list opened on a playlist it removes only that playlist entry.
 */
package com.AT.Game.Extent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SongsListActivityTest extends ListScreens {
	/**
	 * True when the player's media player was last given this path as its data source.
	 */
	boolean plays(String path) {
		return DataSource.toDataSource(path).equals(
				shadowOf(player.activity.getExtent().audioEffects.getMediaPlayer()).getDataSource());
	}

	@Test
	public void listsAllMusicAndTheSearchFiltersAsYouType() {
		SongsListActivity songs = open("SongsList", SongsListActivity.class);
		assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie", "Delta", "Echo"), titles(songs.items));
		View row = songs.adapter.getView(2, null, songs.songsView);
		assertEquals("Charlie", ((TextView) row.findViewById(R.id.title_song_view)).getText().toString());
		assertEquals("Tins", ((TextView) row.findViewById(R.id.artist_song_view)).getText().toString());
		// Charlie's duration shows as minutes and seconds, 02:00.
		assertEquals("02:00", ((TextView) row.findViewById(R.id.duration_song_view)).getText().toString());

		TextView search = (TextView) songs.findViewById(R.id.search_song);
		search.setText("TIN");
		// The search also matches the artist and ignores case: "TIN" finds the two songs by Tins,
		// though neither title contains it.
		assertEquals(Arrays.asList("Charlie", "Delta"), titles(songs.items));
		search.setText("nothing like it");
		assertEquals(0, songs.adapter.getCount());
		// Clearing the search brings back all five rows.
		search.setText("");
		assertEquals(5, songs.adapter.getCount());
	}

	@Test
	public void aTapReturnsTheIndexAndThePlaybackScreenPlaysThatSong() {
		SongsListActivity songs = open("SongsList", SongsListActivity.class);
		((TextView) songs.findViewById(R.id.search_song)).setText("Delta");
		// After filtering to Delta, row 0 is Delta, and the result carries its index in the full
		// list, 3, not the filtered position 0.
		shadowOf(songs.songsView).performItemClick(0);
		assertTrue(songs.isFinishing());
		assertEquals(R.integer.result_code_songs_list, shadowOf(songs).getResultCode());
		assertEquals(3, shadowOf(songs).getResultIntent().getIntExtra(songs.getString(R.string.play_index_extra), -1));
		returnToPlayback(songs);
		assertTrue(plays("/music/delta.mp3"));
		// Playing from the songs list fills the now-playing playlist with all five songs in list
		// order.
		assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie", "Delta", "Echo"), titles(playlist("\0Now Playing...")));
	}

	@Test
	public void longPressPlayReturnsThatSong() {
		SongsListActivity songs = open("SongsList", SongsListActivity.class);
		// Row 1 is Bravo.
		longPress(songs.songsView, 1);
		menu(R.id.item_play, null);
		returnToPlayback(songs);
		assertTrue(plays("/music/bravo.mp3"));
	}

	@Test
	public void longPressAddsToAnExistingPlaylistAndANamedNewOne() {
		long mix = newPlaylist("Mix");
		SongsListActivity songs = open("SongsList", SongsListActivity.class);
		addToPlaylist(songs.songsView, 4, "Mix");
		// Row 4 is Echo.
		assertEquals(Arrays.asList("Echo"), titles(mix));

		addToNewPlaylist(songs.songsView, 0, "Road");
		assertEquals(Arrays.asList("Alpha"), titles(playlist("Road")));
		// Adding ends with an Added toast.
		assertEquals("Added", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addingToAPlaylistThatNoLongerExistsAddsNothing() {
		long gone = newPlaylist("Gone");
		SongsListActivity songs = open("SongsList", SongsListActivity.class);
		longPress(songs.songsView, 0);
		menu(R.id.item_add, null);
		// Deleted after the menu has opened but before an item is picked, so the menu still offers
		// Gone.
		songs.getContentResolver().delete(MediaStore.Audio.Playlists.getContentUri("external"), "_id = " + gone, null);
		menu(0, "Gone");
		assertEquals(-1, playlist("Gone"));
		// Nothing was added under the old id.
		assertEquals(0, titles(gone).size());
	}

	@Test
	public void deleteAsksThenRemovesTheSongFromTheMediaTable() {
		SongsListActivity songs = open("SongsList", SongsListActivity.class);
		longPress(songs.songsView, 2);
		menu(R.id.item_delete, null);
		dialog(null, AlertDialog.BUTTON_NEGATIVE);
		// The negative button leaves all five songs.
		assertEquals(5, songs.items.size());

		longPress(songs.songsView, 2);
		menu(R.id.item_delete, null);
		dialog(null, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Alpha", "Bravo", "Delta", "Echo"), titles(songs.items));
		assertEquals(Arrays.asList("Alpha", "Bravo", "Delta", "Echo"),
				column(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", null));
	}

	@Test
	public void deleteFromAnOpenedPlaylistDuringASearchRemovesOnlyThatEntry() {
		long mix = newPlaylist("Mix");
		SongsListActivity all = open("SongsList", SongsListActivity.class);
		// Mix gets Alpha, Bravo and Charlie.
		for (int i = 0; i < 3; i++) {
			addToPlaylist(all.songsView, i, "Mix");
		}
		PlaylistActivity playlists = open("PlayList", PlaylistActivity.class);
		// Found by name, since the now-playing entry sits before Mix.
		shadowOf(playlists.playlistView).performItemClick(titles(playlists.items).indexOf("Mix"));
		returnToPlayback(playlists);
		SongsListActivity songs = next(SongsListActivity.class);
		assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), titles(songs.items));

		((TextView) songs.findViewById(R.id.search_song)).setText("Charlie");
		// Row 0 of the filtered list is Charlie.
		longPress(songs.songsView, 0);
		menu(R.id.item_delete, null);
		dialog(null, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Alpha", "Bravo"), titles(mix));
		assertEquals(Arrays.asList("Alpha", "Bravo"), titles(songs.items));
		// The media table still has all five songs; only Charlie's entry in Mix went.
		assertEquals(5, column(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", null).size());
	}
}
