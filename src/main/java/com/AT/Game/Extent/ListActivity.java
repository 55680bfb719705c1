/*
 * Base activity holding the MediaStore playlist, genre and song operations that its subclasses
 * share. Songs and playlists are passed around as single strings whose fields are joined by
 * "\nJKGame\n". Later code splits these strings and reads fields by position, so the field order
 * built in listPlaylistSongs and querySongs must match what every reader expects. Playlist ids
 * come from getPlaylistIdByName or ensurePlaylist and feed the add, rename and delete methods,
 * with -1 meaning "no playlist". Most operations report their outcome with a short toast.
 */
package com.AT.Game.Extent;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every helper is protected final, so all subclasses get the same behaviour and cannot override
 * it.
 */
public class ListActivity extends Activity
{
	/**
	 * The bundle given to onCreate, kept so subclasses can read it later; it is null on a fresh
	 * start.
	 */
	protected Bundle savedState;

	/**************************************************************************************************************************************************************************************
	 * 											Method to find Id of Playlist by name
	 **************************************************************************************************************************************************************************************/
	protected final long getPlaylistIdByName(String name)
	{
		final String idColumn = MediaStore.Audio.Playlists._ID;
		final ContentResolver resolver = this.getContentResolver();
		final Uri playlists = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
		final String playlistCol = MediaStore.Audio.Playlists.NAME;
		// Matches the playlist name through a bound argument, so quotes in a name need no
		// escaping. Only the id column is fetched.
		final Cursor cursor = resolver.query(playlists, new String[]{idColumn}, playlistCol + "=?", new String[]{name}, null);
		final long rv;
		if (cursor != null)
		{
			// Only the first matching row is used. When there is no row, or the cursor below is
			// null, the result is -1, which every caller treats as "not found".
			rv = cursor.moveToNext() ? cursor.getLong(0) : -1;
			cursor.close();
		} else
		{
			rv = -1;
		}

		return rv;
	}

	/**************************************************************************************************************************************************************************************
	 * 											Listing songs in Playlist - custom
	 * 											Each song is stored as title, artist, data, duration, title key,
	 * 											audio id and member id joined by "\nJKGame\n"
	 **************************************************************************************************************************************************************************************/
	protected final List listPlaylistSongs(long playlistId)
	{
		// Builds the members URI by hand as the playlists URI plus "/<id>/members". For id 42 this
		// gives .../playlists/42/members.
		Uri uri = Uri.parse(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI
				.toString() + "/" + playlistId + "/" + MediaStore.Audio.Playlists.Members.CONTENT_DIRECTORY);
		List<String> rv = new ArrayList<String>();
		String[] columns = new String[]{
				MediaStore.Audio.Playlists.Members.TITLE,
				MediaStore.Audio.Playlists.Members.TITLE_KEY,
				MediaStore.Audio.Playlists.Members.DATA,
				MediaStore.Audio.Playlists.Members.ARTIST,
				MediaStore.Audio.Playlists.Members.DURATION,
				MediaStore.Audio.Playlists.Members.AUDIO_ID,
				MediaStore.Audio.Playlists.Members._ID};
		// Keeps only rows flagged as music. No sort order is requested because the list is sorted
		// after reading.
		Cursor cursor = getContentResolver().query(uri,
				columns,
				MediaStore.Audio.Playlists.Members.IS_MUSIC + "=" + "1",
				null,
				null);
		// A null cursor means the query failed. The user sees a toast and the method returns an
		// empty list.
		if (cursor == null)
		{
			Toast cantLoad = Toast.makeText(this,
					"Can't load Songs!",
					100);
			cantLoad.show();
		} else if (cursor.moveToFirst())
		{
			do
			{
				// Fields are fetched by column name, so the order of this concatenation, not the
				// column array, sets the entry layout: 0 title, 1 artist, 2 data, 3 duration, 4
				// title key, 5 audio id, 6 member id. addSongToPlaylist reads index 5, and
				// SongsListActivity.deleteSong reads the last field as the member row id.
				String song = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.TITLE)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.ARTIST)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.DATA)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.DURATION)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.TITLE_KEY)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members._ID));
				System.out.println(song);
				rv.add(song);
			} while (cursor.moveToNext());
		}
		// Sorting whole strings orders entries by title first, ignoring case; the other fields
		// only break ties between equal titles.
		Collections.sort(rv, String.CASE_INSENSITIVE_ORDER);
		// The cursor is closed only after all rows are read, and only when the query returned one.
		if (cursor != null)
		{
			cursor.close();
		}

		return rv;
	}

	/**************************************************************************************************************************************************************************************
	 * 											Listing songs matching custom query
	 * 											Each song is stored as title, artist, data, duration, title key
	 * 											and id joined by "\nJKGame\n"
	 **************************************************************************************************************************************************************************************/
	protected final List querySongs(Uri uri, String selection, String[] selectionArgs)
	{
		// The caller supplies the content URI, the filter and its arguments, so one entry format
		// serves any audio table that has these columns.
		List<String> rv = new ArrayList<String>();
		String[] columns = new String[]{
				MediaStore.Audio.Playlists.Members.TITLE,
				MediaStore.Audio.Playlists.Members.TITLE_KEY,
				MediaStore.Audio.Playlists.Members.DATA,
				MediaStore.Audio.Playlists.Members.ARTIST,
				MediaStore.Audio.Playlists.Members.DURATION,
				MediaStore.Audio.Playlists.Members._ID};
		Cursor cursor = getContentResolver().query(uri,
				columns,
				selection,
				selectionArgs,
				null);
		if (cursor == null)
		{
			Toast cantLoad = Toast.makeText(this,
					"Can't load Songs!",
					100);
			cantLoad.show();
		} else if (cursor.moveToFirst())
		{
			do
			{
				// Six fields, with the same first five as listPlaylistSongs and the row _ID last
				// at index 5. On the media table that id is the song's audio id, which
				// addSongToPlaylist reads at index 5 and deleteSong reads as the last field.
				String song = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.TITLE)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.ARTIST)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.DATA)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.DURATION)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.TITLE_KEY)) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members._ID));
				System.out.println(song);
				rv.add(song);
			} while (cursor.moveToNext());
		}
		// Same case-insensitive sort as listPlaylistSongs, so entries are ordered by title.
		Collections.sort(rv, String.CASE_INSENSITIVE_ORDER);
		if (cursor != null)
		{
			cursor.close();
		}

		return rv;
	}

	/**************************************************************************************************************************************************************************************
	 * 											Show toast in case any delete operation failed
	 **************************************************************************************************************************************************************************************/
	protected final void showDeleteFailed()
	{
		Toast fail = Toast.makeText(this, "Can't delete", Toast.LENGTH_SHORT);
		fail.show();
	}

	/**************************************************************************************************************************************************************************************
	 * 											Adding Song to Playlist
	 **************************************************************************************************************************************************************************************/
	protected final boolean addSongToPlaylist(long playlistId, String song)
	{
		// Stays false only when the id is -1. Otherwise it becomes true as soon as the insert is
		// issued, whatever the insert returns.
		boolean rv = false;

		if (playlistId != -1)
		{
			Uri playlist = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
			String[] playlistColumn = new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER};
			ContentResolver resolver = this.getContentResolver();
			Cursor cursor = resolver.query(playlist, playlistColumn, null, null, null);
			// The new song goes after the last row returned. If that row's play order is 4, the
			// song gets 5; an empty playlist starts at 0. No sort order is requested, so this
			// depends on the provider's row order.
			final int order = cursor.moveToLast() ? cursor.getInt(0) + 1 : 0;
			cursor.close();
			// The song string needs at least six fields. Index 5 is the audio id in
			// listPlaylistSongs entries and the row id in querySongs entries.
			String[] songParts = song.split("\nJKGame\n");
			ContentValues map = new ContentValues(2);
			map.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order);
			map.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, Long.valueOf(songParts[5]));
			resolver.insert(playlist, map);
			Toast added = Toast.makeText(this, "Added", Toast.LENGTH_SHORT);
			added.show();
			rv = true;
		}

		return rv;
	}

	/**************************************************************************************************************************************************************************************
	 * 											Adding multiple song to Playlist
	 **************************************************************************************************************************************************************************************/
	protected final boolean addSongsToPlaylist(long playlistId, List songs)
	{
		boolean rv = false;

		if (playlistId != -1)
		{
			Uri playlist = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
			String[] playlistColumn = new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER};
			ContentResolver resolver = this.getContentResolver();
			Cursor cursor = resolver.query(playlist, playlistColumn, null, null, null);
			// Uses the same base play order as addSongToPlaylist. Each song then takes order + i,
			// so with base 5, three songs get 5, 6 and 7 in list order.
			final int order = cursor.moveToLast() ? cursor.getInt(0) + 1 : 0;
			cursor.close();
			ContentValues map;
			// One ContentValues per song, all sent in a single bulkInsert. An empty list still
			// sends an empty array and reports success.
			ContentValues[] maps = new ContentValues[songs.size()];
			for (int i = 0; i < songs.size(); i++)
			{
				String[] songParts = ((String) songs.get(i)).split("\nJKGame\n");
				map = new ContentValues(2);
				map.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order + i);
				map.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, Long.valueOf(songParts[5]));
				maps[i] = map;
			}
			resolver.bulkInsert(playlist, maps);
			Toast added = Toast.makeText(this, "Added", Toast.LENGTH_SHORT);
			added.show();
			rv = true;
		}

		return rv;
	}

	/**************************************************************************************************************************************************************************************
	 * 											Creating or Overriding Playlist
	 **************************************************************************************************************************************************************************************/
	protected final long ensurePlaylist(String name)
	{
		final ContentResolver resolver = this.getContentResolver();
		// Either branch hands back the id of an empty playlist carrying this name.
		long rv = getPlaylistIdByName(name);

		if (rv == -1)
		{
			ContentValues map = new ContentValues(1);
			map.put(MediaStore.Audio.Playlists.NAME, name);
			Uri uri = resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, map);
			// The insert returns the new row's URI, and its last path segment is the new id; for
			// example, .../playlists/57 gives 57.
			rv = Long.parseLong(uri.getLastPathSegment());
			Toast created = Toast.makeText(this, "Created", Toast.LENGTH_SHORT);
			created.show();
		} else
		{
			final Uri playlistUri = MediaStore.Audio.Playlists.Members.getContentUri("external", rv);
			// An existing playlist is emptied rather than recreated. Its id stays the same and all
			// its member rows are removed.
			resolver.delete(playlistUri, null, null);

			// The Now Playing list, whose name starts with a NUL character, is refilled silently;
			// any other name triggers the "Overrided" toast.
			if (!name.equalsIgnoreCase("\0Now Playing..."))
			{
				Toast overrided = Toast.makeText(this, "Overrided", Toast.LENGTH_SHORT);
				overrided.show();
			}
		}

		return rv;
	}

	/**************************************************************************************************************************************************************************************
	 * 											Show toast in case delete failed
	 **************************************************************************************************************************************************************************************/
	protected final void showDeleteFailedMessage()
	{
		Toast fail = Toast.makeText(this, "Can't delete", Toast.LENGTH_SHORT);
		fail.show();
	}

	/**************************************************************************************************************************************************************************************
	 * 											Deleting Playlist
	 **************************************************************************************************************************************************************************************/
	protected final void deletePlaylist(long playlistId)
	{
		ContentResolver resolver = this.getContentResolver();
		Uri uri = MediaStore.Audio.Playlists.getContentUri("external");
		// The id is appended as a path segment, so 42 gives .../playlists/42 and only that
		// playlist row is deleted.
		Uri deleteUri = Uri.withAppendedPath(uri, playlistId + "");
		resolver.delete(deleteUri, null, null);
		Toast deleted = Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT);
		deleted.show();
	}

	/**************************************************************************************************************************************************************************************
	 * 											Renaming Playlist
	 **************************************************************************************************************************************************************************************/
	protected final void renamePlaylist(long playlistId, String name)
	{
		// If the name already belongs to this playlist, the ids are equal and nothing changes, not
		// even a toast.
		long newId = getPlaylistIdByName(name);
		if (newId != playlistId)
		{
			if (newId != -1)
			{
				// Any other playlist already holding the target name is deleted first, so
				// afterwards only one playlist carries that name.
				deletePlaylist(newId);
			}

			final ContentResolver resolver = this.getContentResolver();
			ContentValues map = new ContentValues(1);
			map.put(MediaStore.Audio.Playlists.NAME, name);
			// The id goes straight into the where clause, so only the row with that id is renamed.
			resolver.update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, map, MediaStore.Audio.Playlists._ID + "=" + playlistId, null);
			Toast renamed = Toast.makeText(this, "Renamed", Toast.LENGTH_SHORT);
			renamed.show();
		}
	}

	/**************************************************************************************************************************************************************************************
	 * 											Deleting Genre
	 **************************************************************************************************************************************************************************************/
	protected final void deleteGenre(long genreId)
	{
		ContentResolver resolver = this.getContentResolver();
		Uri uri = MediaStore.Audio.Genres.getContentUri("external");
		// Same path-segment pattern as deletePlaylist, applied to the genres table.
		Uri deleteUri = Uri.withAppendedPath(uri, genreId + "");
		resolver.delete(deleteUri, null, null);
		Toast deleted = Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT);
		deleted.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
	}
}
