/*
 * Activity that shows a list of songs and returns the tapped song's index to its caller. The list
 * is either one passed in by the caller or every music file in the media store. Song entries use
 * the field layout built by ListActivity.listPlaylistSongs or querySongs, and deletion reads the
 * last field as a row id. Playing a song first loads the whole current list into the Now Playing
 * playlist, then sends the index within that list. The parent extra received at start decides
 * whether delete removes a playlist member or the song row from the media store.
 */
package com.AT.Game.Extent;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SongsListActivity extends ListActivity
{
	private Intent resultIntent;
	private ContentResolver resolver;
	private EditText searchBox;
	ArrayList items;
	SongsListAdapter adapter;
	ListView songsView;
	/**
	 * The full list loaded in onCreate; the index sent back is a position in this list.
	 */
	List songs = new ArrayList();

	/**************************************************************************************************************************************************************************************
	 * 											Responds to song click and returns result
	 **************************************************************************************************************************************************************************************/
	private void returnSongResult(int position)
	{
		// Now Playing is emptied and refilled with every song in list order starting at play order
		// 0, so song i gets play order i and the returned index matches.
		addSongsToPlaylist(ensurePlaylist("\0Now Playing..."), songs);
		// The tapped item is looked up in songs, so the index counts within the full list even
		// when position refers to items. indexOf gives the first equal entry, or -1 if there is
		// none.
		resultIntent.putExtra(getString(R.string.play_index_extra), songs.indexOf(items.get(position)));
		resultIntent.putExtra(getString(R.string.parent_activity_extra), "SongsList");
		resultIntent.putExtra(getString(R.string.parcelable_extra), songsView.onSaveInstanceState());
		setResult(R.integer.result_code_songs_list, resultIntent);
		this.finish();
	}

	static void onSongClicked(SongsListActivity activity, int position)
	{
		activity.returnSongResult(position);
	}

	/**************************************************************************************************************************************************************************************
	 * 												Showing edit PopUp menu for song
	 **************************************************************************************************************************************************************************************/
	static void showEditMenu(SongsListActivity activity, View view, int position)
	{
		PopupMenu menu = new PopupMenu(activity, view);
		menu.getMenuInflater().inflate(R.menu.edit_song_menu, menu.getMenu());
		menu.setOnMenuItemClickListener(new SongsPopupMenuListener(activity, position, view));
		menu.show();
	}

	/**************************************************************************************************************************************************************************************
	 * 												Deleting song from the opened Playlist, or from the media store
	 **************************************************************************************************************************************************************************************/
	static void deleteSong(SongsListActivity activity, int position)
	{
		// Without a parent extra, nothing is deleted.
		if (activity.getIntent().hasExtra(activity.getString(R.string.parent_activity_extra)))
		{
			String parent = activity.getIntent().getStringExtra(activity.getString(R.string.parent_activity_extra));
			// A parent such as "PlayList\nJKGame\n42" means the list came from a playlist. The
			// last field, 42, is the playlist id, and the song's last field is its member row id,
			// so only that membership row is removed.
			if (parent.contains("PlayList"))
			{
				String[] parentParts = parent.split("\nJKGame\n");
				long playlistId = Long.valueOf(parentParts[parentParts.length - 1]);
				String[] song = ((String) activity.items.get(position)).split("\nJKGame\n");
				long memberId = Long.valueOf(song[song.length - 1]);
				Uri playlistUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
				activity.getContentResolver().delete(playlistUri, "_id = " + memberId, null);
				Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
			} else
			{
				// Otherwise the song's last field is its media row id, and the audio row itself is
				// deleted from the store.
				String[] song = ((String) activity.items.get(position)).split("\nJKGame\n");
				long songId = Long.valueOf(song[song.length - 1]);
				Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				activity.getContentResolver().delete(audioUri, "_id = " + songId, null);
				Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**************************************************************************************************************************************************************************************
	 * 												Showing PopUp menu listing all Playlists to add to
	 **************************************************************************************************************************************************************************************/
	static void showAddMenu(SongsListActivity activity, View view, int position)
	{
		PopupMenu menu = new PopupMenu(activity, view);
		menu.getMenuInflater().inflate(R.menu.add_playlist_menu, menu.getMenu());
		// Queried fresh each time, so the menu lists playlists created since onCreate.
		List list = activity.listPlaylists();
		MenuItem[] menuItems;
		if (list.size() > 0)
		{
			menuItems = new MenuItem[list.size()];
			for (int i = 0; i < list.size(); i++)
			{
				String[] playlist = ((String) list.get(i)).split("\nJKGame\n");
				// menuItems[i] matches list.get(i), labelled with field 0, the playlist name.
				menuItems[i] = menu.getMenu().add(playlist[0]);
			}
		}
		else
		{
			// With no playlists, the listener receives null rather than an empty array.
			menuItems = null;
		}
		menu.setOnMenuItemClickListener(new SongMenuListener(activity, view, position, menuItems, list));
		menu.show();
	}

	/**************************************************************************************************************************************************************************************
	 * 												Methods for listing playlist details
	 * 												Each Playlist is stored as name, songs count and id joined by "\nJKGame\n"
	 **************************************************************************************************************************************************************************************/
	final List listPlaylists()
	{
		List rv = new ArrayList<String>();

		Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
		String[] columns = new String[]{
				MediaStore.Audio.Playlists.NAME,
				MediaStore.Audio.Playlists._ID};
		Cursor cursor = resolver.query(uri, columns, null, null, null);

		if (cursor == null)
		{
			Toast cantLoad = Toast.makeText(this, "Can't load Playlists!", 100);
			cantLoad.show();
		}
		else if (cursor.moveToFirst())
		{
			do
			{
				String stringToStore = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME)) + "\nJKGame\n";
				Long id = new Long(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists._ID)));
				// One extra members query per playlist, used only to count its rows.
				Cursor members = resolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", id), null, null, null, null);
				int count;
				// A null members cursor counts as 0. The cursor is closed whichever branch runs.
				if (members != null && members.getCount() != 0)
				{
					count = members.getCount();
					members.close();
				}
				else
				{
					count = 0;
					if (members != null) members.close();
				}
				// Entry layout is name, count, id, the same as PlaylistActivity.listPlaylists, so
				// the id sits at index 2.
				stringToStore += count +
						"\nJKGame\n" +
						id;
				System.out.println(stringToStore);
				rv.add(stringToStore);
			} while (cursor.moveToNext());
		}
		// Name comes first, so this orders playlists by name, ignoring case.
		Collections.sort(rv, String.CASE_INSENSITIVE_ORDER);
		if (cursor != null)
		{
			cursor.close();
		}

		return rv;
	}

	static void playSong(SongsListActivity activity, int position)
	{
		activity.returnSongResult(position);
	}

	/**************************************************************************************************************************************************************************************
	 * 												Showing delete confirmation for the song at given position
	 **************************************************************************************************************************************************************************************/
	static void showDeleteDialog(SongsListActivity activity, int position)
	{
		View view = LayoutInflater.from(activity).inflate(R.layout.delete_msgbox, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		// The position is handed to the OK listener and used only once the user confirms.
		builder.setCancelable(false).setPositiveButton("OK", new SongsDeleteListener(activity, position))
				.setNegativeButton("Cancel", new SongsDeleteCancelListener(activity));
		builder.create().show();
	}

	/**************************************************************************************************************************************************************************************
	 * 												Showing name prompt for a new Playlist
	 **************************************************************************************************************************************************************************************/
	static void showNewPlaylistPrompt(SongsListActivity activity, int position)
	{
		View view = LayoutInflater.from(activity).inflate(R.layout.prompts, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		EditText text = (EditText) view.findViewById(R.id.edit);
		// The text box and the clicked position go to the OK listener, which reads the typed name
		// when pressed.
		builder.setCancelable(false).setPositiveButton("OK", new SongsRenameListener(activity, text, position))
				.setNegativeButton("Cancel", new SongsRenameCancelListener(activity));
		builder.create().show();
	}

	/**************************************************************************************************************************************************************************************
	 * 												Method to respond to Back Key press
	 **************************************************************************************************************************************************************************************/
	@Override
	public void onBackPressed()
	{
		// The parent extra received at start is passed back unchanged, so the caller learns where
		// the list came from.
		if (getIntent().hasExtra(getString(R.string.parent_activity_extra)))
		{
			resultIntent.putExtra(getString(R.string.parent_activity_extra), getIntent().getStringExtra(getString(R.string.parent_activity_extra)));
		}
		// The scroll state is returned on back as well, for the caller to pass in again later.
		resultIntent.putExtra(getString(R.string.parcelable_extra), songsView.onSaveInstanceState());
		setResult(R.integer.result_code_songs_list, resultIntent);
		super.onBackPressed();
	}

	/**************************************************************************************************************************************************************************************
	 * 												Creating the view and initializing different variables
	 **************************************************************************************************************************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.songs_list);

		songsView = (ListView) this.findViewById(R.id.playlist_view);
		items = new ArrayList();
		adapter = new SongsListAdapter(this, items);
		songsView.setAdapter(adapter);
		songsView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		searchBox = (EditText) this.findViewById(R.id.search_song);
		searchBox.addTextChangedListener(new SongsSearchWatcher(this));

		resolver = this.getContentResolver();
		// The result intent is built once here and filled by returnSongResult or onBackPressed.
		resultIntent=new Intent(this, GameActivity.class);

		// Songs passed in take priority; otherwise every row flagged as music in the media store
		// is queried and sorted by title.
		if (getIntent().hasExtra(getString(R.string.songs_list_extra))) songs = getIntent().getStringArrayListExtra(getString(R.string.songs_list_extra));
		else songs = querySongs(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Playlists.Members.IS_MUSIC + "=" + "1", null);
		adapter.addItems(songs);

		if (getIntent().hasExtra(getString(R.string.parcelable_extra)))
		{
			// Restores the scroll position supplied by the caller, if there is one.
			songsView.onRestoreInstanceState(getIntent().getParcelableExtra(getString(R.string.parcelable_extra)));
		}

		songsView.setOnItemClickListener(new SongsItemClickListener(this));
		songsView.setOnItemLongClickListener(new SongsItemLongClickListener(this));
	}
}
