/*
 * Activity that lists the device's playlists and lets the user open, play, rename, delete or
 * create them, then hands the chosen playlist's songs back to its caller. onCreate first refills
 * the Now Playing playlist with any songs passed in, then loads every playlist into the adapter
 * through listPlaylists. Each list item is a string of name, song count and id joined by
 * "\nJKGame\n", and the static helpers split it to reach the id at index 2. The static methods
 * take the activity as an argument and forward to its members. Both finishing paths store the
 * list's scroll state in resultIntent before setResult.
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

public class PlaylistActivity extends ListActivity
{
	private EditText searchBox;
	ListView playlistView;
	/**
	 * Created in onCreate and filled with extras before each setResult call.
	 */
	private Intent resultIntent;
	private ContentResolver resolver;
	/**
	 * The playlists loaded in onCreate and handed to the adapter.
	 */
	private List playlists=new ArrayList();
	/**
	 * The adapter's items; click positions index this list.
	 */
	ArrayList items;
	PlaylistsListAdapter adapter;

	/**************************************************************************************************************************************************************************************
	 * 											Loading songs of the Playlist at given position
	 **************************************************************************************************************************************************************************************/
	private List loadPlaylistSongs(int position)
	{
		// Index 2 is the id in the name, count, id layout. For example,
		// "Rock\nJKGame\n12\nJKGame\n42" gives id 42.
		String[] playlist = ((String)items.get(position)).split("\nJKGame\n");
		return listPlaylistSongs(new Long(playlist[2]));
	}

	/**************************************************************************************************************************************************************************************
	 * 											Responds to Playlist click
	 **************************************************************************************************************************************************************************************/
	static void onPlaylistClicked(PlaylistActivity activity, int position)
	{
		// Tapping a playlist returns it at once, the same as playPlaylist.
		activity.returnPlaylistResult(position);
	}

	/**************************************************************************************************************************************************************************************
	 * 											Showing edit PopUp menu for Playlist
	 **************************************************************************************************************************************************************************************/
	static void showEditMenu(PlaylistActivity activity, View view, int position)
	{
		PopupMenu menu = new PopupMenu(activity, view);
		menu.getMenuInflater().inflate(R.menu.edit_playlist_menu, menu.getMenu());
		// The listener keeps the position and view so the chosen menu action applies to that
		// playlist.
		menu.setOnMenuItemClickListener(new PlaylistPopupMenuListener(activity, position, view));
		menu.show();
	}

	static List getPlaylistSongs(PlaylistActivity activity, int position)
	{
		return activity.loadPlaylistSongs(position);
	}

	/**************************************************************************************************************************************************************************************
	 * 											Returning selected Playlist and its songs as result
	 **************************************************************************************************************************************************************************************/
    private void returnPlaylistResult(int position)
	{
		String[] playlist = ((String)items.get(position)).split("\nJKGame\n");
		// The parent extra encodes the source and the id, such as "PlayList\nJKGame\n42".
		// SongsListActivity.deleteSong splits it and takes the last field as the playlist id.
		resultIntent.putExtra(getString(R.string.parent_activity_extra), "PlayList\nJKGame\n" + Long.valueOf(playlist[2]));
		// Songs are queried again at this point, so the result reflects the playlist's current
		// members rather than its listed count.
		resultIntent.putStringArrayListExtra(getString(R.string.songs_list_extra), (ArrayList<String>)loadPlaylistSongs(position));
		// The list's saved state goes back too, so a later start can restore the scroll position
		// through the parcelable extra read in onCreate.
		resultIntent.putExtra(getString(R.string.parcelable_extra), playlistView.onSaveInstanceState());
		setResult(R.integer.result_code_play_list, resultIntent);
		this.finish();
	}

	/**************************************************************************************************************************************************************************************
	 * 											Showing PopUp menu listing all Playlists to add to
	 **************************************************************************************************************************************************************************************/
	static void showAddMenu(PlaylistActivity activity, View view, int position)
	{
		PopupMenu menu = new PopupMenu(activity, view);
		menu.getMenuInflater().inflate(R.menu.add_playlist_menu, menu.getMenu());
		// A fresh query rather than items, so playlists changed since onCreate appear in the menu.
		List list = activity.listPlaylists();
		MenuItem[] menuItems;
		if (list.size() > 0)
		{
			menuItems = new MenuItem[list.size()];
			for (int i = 0; i < list.size(); i++)
			{
				String[] playlist = ((String) list.get(i)).split("\nJKGame\n");
				// Items are added in list order, so menuItems[i] matches list.get(i). The label is
				// field 0, the name.
				menuItems[i] = menu.getMenu().add(playlist[0]);
			}
		} else
		{
			// With no playlists, the listener receives null instead of an empty array.
			menuItems = null;
		}
		menu.setOnMenuItemClickListener(new PlaylistMenuListener(activity, view, position, menuItems, list));
		menu.show();
	}

	/**************************************************************************************************************************************************************************************
	 * 											Methods for listing Playlist details
	 * 											Each Playlist is stored as name, songs count and id joined by "\nJKGame\n"
	 **************************************************************************************************************************************************************************************/
	final List listPlaylists()
	{
		List rv = new ArrayList<String>();

		Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
		String[] columns = new String[]{
				MediaStore.Audio.Playlists.NAME,
				MediaStore.Audio.Playlists._ID};
		Cursor cursor = resolver.query(uri,
				columns,
				null,
				null,
				null);
		if (cursor == null)
		{
			Toast cantLoad = Toast.makeText(this,
					"Can't load Playlists!", 100);
			cantLoad.show();
		} else if (cursor.moveToFirst())
		{
			do
			{
				String stringToStore=cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME)) + "\nJKGame\n";
				Long id=new Long(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists._ID)));
				// A separate members query runs for each playlist just to count its rows, so
				// loading costs one extra query per playlist.
				Cursor members = resolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", id), null, null, null, null);
				int count;
				// A null members cursor counts as 0 songs. The cursor is closed in both branches.
				if (members != null && members.getCount() != 0)
				{
					count = members.getCount();
					members.close();
				} else
				{
					count = 0;
					if (members != null) members.close();
				}
				// Completes the entry as name, count, id; Rock with 12 songs and id 42 becomes
				// "Rock\nJKGame\n12\nJKGame\n42".
				stringToStore+=count+
						"\nJKGame\n"+
						id;
				System.out.println(stringToStore);
				rv.add(stringToStore);
			} while (cursor.moveToNext());
		}
		// Because the name is the first field, this orders playlists by name, ignoring case.
		Collections.sort(rv,String.CASE_INSENSITIVE_ORDER);
		if (cursor != null)
		{
			cursor.close();
		}

		return rv;
	}

	static void playPlaylist(PlaylistActivity activity, int position)
	{
		activity.returnPlaylistResult(position);
	}

	/**************************************************************************************************************************************************************************************
	 * 											Showing name prompt for the Playlist at given position
	 **************************************************************************************************************************************************************************************/
	static void showRenamePrompt(PlaylistActivity activity, int position)
	{
		// The split fields are handed to the rename listener, which can then reach the id at index
		// 2.
		String[] playlist = ((String) activity.items.get(position)).split("\nJKGame\n");
		View view = LayoutInflater.from(activity).inflate(R.layout.prompts, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		EditText text = (EditText) view.findViewById(R.id.edit);
		// setCancelable(false) means the dialog closes only through OK or Cancel. OK passes both
		// the text box and the split playlist fields.
		builder.setCancelable(false).setPositiveButton("OK", new PlaylistRenameListener(activity, text, playlist))
				.setNegativeButton("Cancel", new PlaylistRenameCancelListener(activity));
		builder.create().show();
	}

	/**************************************************************************************************************************************************************************************
	 * 											Showing delete confirmation for the Playlist at given position
	 **************************************************************************************************************************************************************************************/
	static void showDeleteDialog(PlaylistActivity activity, int position)
	{
		// The delete listener gets the split fields of the playlist at this position, so the id is
		// fixed when the dialog opens.
		String[] playlist = ((String) activity.items.get(position)).split("\nJKGame\n");
		View view = LayoutInflater.from(activity).inflate(R.layout.delete_msgbox, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		builder.setCancelable(false).setPositiveButton("OK", new PlaylistDeleteListener(activity, playlist))
				.setNegativeButton("Cancel", new PlaylistDeleteCancelListener(activity));
		builder.create().show();
	}

	/**************************************************************************************************************************************************************************************
	 * 											Showing name prompt for a new Playlist
	 **************************************************************************************************************************************************************************************/
	static void showNewPlaylistPrompt(PlaylistActivity activity, int position)
	{
		View view = LayoutInflater.from(activity).inflate(R.layout.prompts, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		EditText text = (EditText) view.findViewById(R.id.edit);
		// The text box and the clicked position go to the OK listener, which reads the typed name
		// when pressed.
		builder.setCancelable(false).setPositiveButton("OK", new PlaylistNewNameListener(activity, text, position))
				.setNegativeButton("Cancel", new PlaylistNewNameCancelListener(activity));
		builder.create().show();
	}

	/**************************************************************************************************************************************************************************************
	 * 												Method to respond to Back Key press
	 **************************************************************************************************************************************************************************************/
	@Override
	public void onBackPressed()
	{
        // Creates Now Playing only when it is missing; calling ensurePlaylist on an existing one
        // would empty it.
        if (getPlaylistIdByName("\0Now Playing...")==-1) ensurePlaylist("\0Now Playing...");
		// The scroll state is returned even on back, so the caller can reopen the list at the same
		// place.
		resultIntent.putExtra(getString(R.string.parcelable_extra), playlistView.onSaveInstanceState());
		setResult(R.integer.result_code_play_list, resultIntent);
		super.onBackPressed();
	}

	/**************************************************************************************************************************************************************************************
	 * 											Creating the view and initializing different variables
	 **************************************************************************************************************************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.songs_list);

		playlistView = (ListView) this.findViewById(R.id.playlist_view);
		items = new ArrayList();
		adapter = new PlaylistsListAdapter(this, items);
		playlistView.setAdapter(adapter);
		playlistView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		searchBox = (EditText)this.findViewById(R.id.search_song);
		searchBox.addTextChangedListener(new PlaylistSearchWatcher(this));

		resolver = this.getContentResolver();
		// The result intent is built once here and reused by both the back and the play paths.
		resultIntent=new Intent(this, SongsListActivity.class);

		ArrayList<String> songsList;
		if (getIntent().hasExtra(getString(R.string.songs_list_extra)))
		{
			songsList = getIntent().getStringArrayListExtra(getString(R.string.songs_list_extra));
			// Incoming songs replace the Now Playing contents before playlists are listed, so its
			// count in the list is already current.
			addSongsToPlaylist(ensurePlaylist("\0Now Playing..."), songsList);
		}

		playlists = listPlaylists();
		adapter.addItems(playlists);

		if (getIntent().hasExtra(getString(R.string.parcelable_extra)))
		{
			// Restores the scroll position passed in by the caller, if there is one.
			playlistView.onRestoreInstanceState(getIntent().getParcelableExtra(getString(R.string.parcelable_extra)));
		}

		playlistView.setOnItemClickListener(new PlaylistItemClickListener(this));
		playlistView.setOnItemLongClickListener(new PlaylistItemLongClickListener(this));
	}
}
