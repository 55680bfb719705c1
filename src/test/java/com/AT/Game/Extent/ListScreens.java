/*
 * Shared setup and helpers for the list-screen tests. Before each test it registers the playback
 * songs under a Store provider, starts the Player and runs 11 frames. Tests reach a list by
 * pressing a playback-screen button. next checks the started intent and request code, then builds
 * that activity, and returnToPlayback feeds the list's result back so the player can start the
 * next screen. The menu and dialog helpers click the latest popup or dialog and idle the main
 * looper so posted work finishes before assertions. Content queries go through the player's
 * resolver.
 */
package com.AT.Game.Extent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.AT.Mp3Player3DUnlocked.R;
import com.AT.start.Player;

import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The list screens as the playback screen starts them, with the songs of the playback tests. */
public abstract class ListScreens {
	Player player;
	Store store;

	/** The MediaStore stand-in, keeping the cursors it hands out to tell which are left open. */
	public static class Store extends MediaStoreProvider {
		/**
		 * Every cursor ever returned, in query order, whether closed or not; open() counts those
		 * still open.
		 */
		final List<Cursor> cursors = new ArrayList<Cursor>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
			cursors.add(cursor);
			return cursor;
		}

		int open() {
			int open = 0;
			for (Cursor cursor : cursors) if (!cursor.isClosed()) open++;
			return open;
		}
	}

	@Before
	public void startPlayer() {
		// The provider comes back typed as Store, so tests can count its open cursors.
		store = Player.registerSongs(Player.SONGS, Store.class);
		player = Player.start();
		player.frames(11);
	}

	/** Presses a playback-screen button and builds the list activity it starts. */
	<T extends Activity> T open(String event, Class<T> type) {
		player.press(event);
		return next(type);
	}

	/** Builds the activity the player has just started for a result. */
	<T extends Activity> T next(Class<T> type) {
		ShadowActivity.IntentForResult started = shadowOf(player.activity).getNextStartedActivityForResult();
		// Fails here unless the player started this activity type with the play-screen request
		// code.
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		assertEquals(R.integer.request_code_play_screen, started.requestCode);
		// Built with the same intent, so the list reads the extras the player put in.
		return Robolectric.buildActivity(type, started.intent).setup().get();
	}

	/** Hands a finished list's result back to the playback screen. */
	void returnToPlayback(Activity list) {
		// Passes on the result code and intent the list set before finishing.
		player.activity.onActivityResult(R.integer.request_code_play_screen, shadowOf(list).getResultCode(),
				shadowOf(list).getResultIntent());
	}

	/** Long-presses a row; the listener must consume the press, or the lift would also tap it. */
	static void longPress(ListView list, int position) {
		// A freshly built row stands in for the pressed view, and the row id equals the position.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list,
				list.getAdapter().getView(position, null, list), position, position));
	}

	/** Long-presses a row, picks "Add to playlist", then the playlist with this name. */
	static void addToPlaylist(ListView list, int position, String name) {
		longPress(list, position);
		menu(R.id.item_add, null);
		menu(0, name);
	}

	/** Long-presses a row, picks "Add to playlist", then "New playlist", and names it. */
	static void addToNewPlaylist(ListView list, int position, String name) {
		longPress(list, position);
		menu(R.id.item_add, null);
		menu(R.id.new_playlist, null);
		dialog(name, AlertDialog.BUTTON_POSITIVE);
	}

	/** Clicks the item of the latest popup menu with this id, or with this title when id is 0. */
	static void menu(int id, String title) {
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < popup.getMenu().size(); i++) {
			MenuItem item = popup.getMenu().getItem(i);
			// An id of 0 switches matching to the title, for playlist items named at run time.
			if (id != 0 ? item.getItemId() == id : title.equals(item.getTitle().toString())) {
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// No match fails the test, naming both keys.
		throw new AssertionError("no menu item " + id + " " + title);
	}

	/** Types a name into the latest dialog's prompt, when it has one, and presses a button. */
	static void dialog(String name, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// R.id.edit is the prompt's text field; a null name leaves the dialog's fields untouched.
		if (name != null) ((EditText) dialog.findViewById(R.id.edit)).setText(name);
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	long playlist(String name) {
		Cursor cursor = player.activity.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { "_id" }, "name = ?", new String[] { name }, null);
		// -1 when no playlist has this name, for example after a delete.
		long id = cursor.moveToFirst() ? cursor.getLong(0) : -1;
		cursor.close();
		return id;
	}

	long newPlaylist(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		Uri uri = player.activity.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
		// The new row's id is the last path segment of the returned URI.
		return Long.parseLong(uri.getLastPathSegment());
	}

	/** Titles of a playlist's members, in play order. */
	List<String> titles(long playlistId) {
		return column(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), "title", null);
	}

	List<String> column(Uri uri, String column, String selection) {
		List<String> values = new ArrayList<String>();
		// No sort order is given, so rows come in the provider's order.
		Cursor cursor = player.activity.getContentResolver().query(uri, new String[] { column }, selection, null, null);
		while (cursor.moveToNext()) values.add(cursor.getString(0));
		cursor.close();
		return values;
	}

	static List<String> titles(List<?> records) {
		List<String> titles = new ArrayList<String>();
		// Keeps the text before the first separator: "Canyons", newline, JKGame, newline,
		// "Mira"... gives Canyons. A record with no separator is kept whole.
		for (Object record : records) titles.add(((String) record).split("\nJKGame\n")[0]);
		return titles;
	}
}
