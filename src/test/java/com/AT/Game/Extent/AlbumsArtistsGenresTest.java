/*
 * Runs each list screen against the playback tests' five songs: albums Canyons, Metal and Skies;
 * artists Ann, Mira and Tins; genres Folk, Jazz and Rock, each list in name order. Every test
 * opens a list from the playback screen through ListScreens and acts on it through its adapter,
 * ListView, popup menu or dialog. It then hands the result back and reads the songs list the
 * player starts next, or queries the MediaStore tables directly. List items are strings whose
 * fields are joined by a newline, JKGame and a newline, with the name first.
 */
package com.AT.Game.Extent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The album, artist and genre lists: each lists, searches, returns its songs and edits playlists. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsArtistsGenresTest extends ListScreens {
	/**
	 * Text of the TextView with this id inside a row view.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void albumsListWithCountsAndSearch() {
		AlbumsListActivity albums = open("AlbumsList", AlbumsListActivity.class);
		assertEquals(Arrays.asList("Canyons", "Metal", "Skies"), titles(albums.items));
		// Row 1 is Metal; its two songs are Charlie and Delta.
		View row = albums.adapter.getView(1, null, albums.listView);
		assertEquals("Metal", text(row, R.id.title_album_view));
		assertEquals("Tins", text(row, R.id.artist_album_view));
		assertEquals("2 songs", text(row, R.id.number_songs_album_view));
		// Rewrites Canyons' record so its third field is a URI to a platform star drawable, giving
		// that row a cover.
		albums.items.set(0, "Canyons\nJKGame\nMira\nJKGame\nandroid.resource://" + albums.getPackageName() + "/"
				+ android.R.drawable.star_on + "\nJKGame\n1\nJKGame\n5");
		row = albums.adapter.getView(0, null, albums.listView);
		assertNotNull(((ImageView) row.findViewById(R.id.album_image_view)).getDrawable());
		albums.adapter.getView(1, row, albums.listView); // the row comes back for an album with no cover
		// When the row is reused for an album without a cover, the earlier cover must be cleared,
		// not left showing.
		assertNull(((ImageView) row.findViewById(R.id.album_image_view)).getDrawable());
		((TextView) albums.findViewById(R.id.search_song)).setText("sk");
		// The search ignores case: "sk" keeps Skies.
		assertEquals(Arrays.asList("Skies"), titles(albums.items));
	}

	@Test
	public void artistsListWithCountsAndSearch() {
		ArtistsListActivity artists = open("ArtistsList", ArtistsListActivity.class);
		assertEquals(Arrays.asList("Ann", "Mira", "Tins"), titles(artists.items));
		View row = artists.adapter.getView(0, null, artists.listView);
		assertEquals("Ann", text(row, R.id.title_artist_view));
		assertEquals("2 songs", text(row, R.id.number_songs_artist_view));
		assertEquals("1 albums", text(row, R.id.number_albums_artist_view));
		((TextView) artists.findViewById(R.id.search_song)).setText("zz");
		// "zz" matches no artist, leaving the adapter empty.
		assertEquals(0, artists.adapter.getCount());
	}

	@Test
	public void genresListWithCountsAndSearch() {
		GenresListActivity genres = open("GenresList", GenresListActivity.class);
		assertEquals(Arrays.asList("Folk", "Jazz", "Rock"), titles(genres.items));
		View row = genres.adapter.getView(2, null, genres.listView);
		assertEquals("Rock", text(row, R.id.title_genres_view));
		assertEquals("2 songs", text(row, R.id.number_songs_genres_view));
		((TextView) genres.findViewById(R.id.search_song)).setText("o");
		// "o" keeps Folk and Rock and drops Jazz.
		assertEquals(Arrays.asList("Folk", "Rock"), titles(genres.items));
	}

	@Test
	public void aTappedAlbumsSongsShowInTheSongsList() {
		AlbumsListActivity albums = open("AlbumsList", AlbumsListActivity.class);
		// Position 2 is Skies, holding Alpha and Bravo. The list finishes with a result, and the
		// player opens the songs list afterwards.
		shadowOf(albums.listView).performItemClick(2);
		assertTrue(albums.isFinishing());
		returnToPlayback(albums);
		assertEquals(Arrays.asList("Alpha", "Bravo"), titles(next(SongsListActivity.class).items));
	}

	@Test
	public void aTappedArtistsSongsShowInTheSongsList() {
		ArtistsListActivity artists = open("ArtistsList", ArtistsListActivity.class);
		// Position 2 is Tins, holding Charlie and Delta.
		shadowOf(artists.listView).performItemClick(2);
		returnToPlayback(artists);
		assertEquals(Arrays.asList("Charlie", "Delta"), titles(next(SongsListActivity.class).items));
	}

	@Test
	public void aTappedGenresSongsShowInTheSongsList() {
		GenresListActivity genres = open("GenresList", GenresListActivity.class);
		// Position 0 is Folk, holding only Echo.
		shadowOf(genres.listView).performItemClick(0);
		returnToPlayback(genres);
		assertEquals(Arrays.asList("Echo"), titles(next(SongsListActivity.class).items));
	}

	@Test
	public void longPressPlayReturnsTheSongsLikeATap() {
		AlbumsListActivity albums = open("AlbumsList", AlbumsListActivity.class);
		// Row 1 is Metal here, Mira for artists and Jazz for genres.
		longPress(albums.listView, 1);
		menu(R.id.item_play, null);
		returnToPlayback(albums);
		assertEquals(Arrays.asList("Charlie", "Delta"), titles(next(SongsListActivity.class).items));

		ArtistsListActivity artists = open("ArtistsList", ArtistsListActivity.class);
		longPress(artists.listView, 1);
		menu(R.id.item_play, null);
		returnToPlayback(artists);
		assertEquals(Arrays.asList("Echo"), titles(next(SongsListActivity.class).items));

		GenresListActivity genres = open("GenresList", GenresListActivity.class);
		longPress(genres.listView, 1);
		menu(R.id.item_play, null);
		returnToPlayback(genres);
		assertEquals(Arrays.asList("Alpha", "Bravo"), titles(next(SongsListActivity.class).items));
	}

	@Test
	public void longPressAddsAllTheSongsToAPlaylistOrANewOne() {
		// Row 1 of each list adds Metal, Mira and Jazz in turn, so Mix ends as Charlie, Delta,
		// Echo, Alpha, Bravo, in the order they were added.
		long mix = newPlaylist("Mix");
		AlbumsListActivity albums = open("AlbumsList", AlbumsListActivity.class);
		addToPlaylist(albums.listView, 1, "Mix");
		ArtistsListActivity artists = open("ArtistsList", ArtistsListActivity.class);
		addToPlaylist(artists.listView, 1, "Mix");
		GenresListActivity genres = open("GenresList", GenresListActivity.class);
		addToPlaylist(genres.listView, 1, "Mix");
		assertEquals(Arrays.asList("Charlie", "Delta", "Echo", "Alpha", "Bravo"), titles(mix));

		addToNewPlaylist(albums.listView, 2, "Skies");
		addToNewPlaylist(artists.listView, 0, "Ann");
		addToNewPlaylist(genres.listView, 2, "Rock");
		assertEquals(Arrays.asList("Alpha", "Bravo"), titles(playlist("Skies")));
		assertEquals(Arrays.asList("Alpha", "Bravo"), titles(playlist("Ann")));
		assertEquals(Arrays.asList("Charlie", "Delta"), titles(playlist("Rock")));
		// Every cursor the Store handed out during the test must be closed by now.
		assertEquals(0, store.open());
	}

	@Test
	public void albumsAndArtistsCannotBeDeletedButGenresCan() {
		AlbumsListActivity albums = open("AlbumsList", AlbumsListActivity.class);
		longPress(albums.listView, 0);
		menu(R.id.item_delete, null);
		dialog(null, AlertDialog.BUTTON_POSITIVE);
		// Albums refuse only after the positive button, with a toast, and keep all three rows.
		assertEquals("Can't delete", ShadowToast.getTextOfLatestToast());
		assertEquals(3, albums.items.size());

		ArtistsListActivity artists = open("ArtistsList", ArtistsListActivity.class);
		longPress(artists.listView, 0);
		menu(R.id.item_delete, null);
		dialog(null, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Can't delete", ShadowToast.getTextOfLatestToast());
		assertEquals(3, artists.items.size());
		// No song left the media table.
		assertEquals(5, column(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", null).size());

		GenresListActivity genres = open("GenresList", GenresListActivity.class);
		longPress(genres.listView, 1);
		menu(R.id.item_delete, null);
		// The negative button cancels the delete.
		dialog(null, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, genres.items.size());
		longPress(genres.listView, 1);
		menu(R.id.item_delete, null);
		dialog(null, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Folk", "Rock"), titles(genres.items));
		// The genres table keeps the rest in its own row order, Rock before Folk, while the screen
		// sorts them.
		assertEquals(Arrays.asList("Rock", "Folk"), column(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, "name", null));
	}
}
