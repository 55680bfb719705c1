/*
 * Lists the media store's music genres, lets the user pick one, and returns the songs in that
 * genre to the caller. onCreate loads genre entries of name, member count and id joined by
 * "\nJKGame\n", hands them to the adapter and attaches search and click listeners. The static
 * helpers show popup menus and dialogs whose listeners get this activity and a list position.
 * Choosing a genre or pressing back stores the list's scroll state in resultIntent, and onCreate
 * restores it when the launching intent carries that extra. contentResolver and resultIntent are
 * set in onCreate and used by every other method.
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

public class GenresListActivity extends ListActivity {

	ListView listView;
	GenresListAdapter adapter;
	/**
	 * List given to the adapter; positions passed to getGenreSongs index into it.
	 */
	ArrayList items;
	private ContentResolver contentResolver;
	private Intent resultIntent;  
	private EditText searchBox;
	/**
	 * Holds the genre entries from loadGenres and stays empty until onCreate runs.
	 */
	List genres=new ArrayList();
	
	
    /**
     * Reads the genre id from field 2 of the entry and builds that genre's members URI, keeping
     * only rows with is_music=1. For "Rock\nJKGame\n12\nJKGame\n7" the URI ends in "/7/members".
     */
    List getGenreSongs(int position) {
    	String selected=(String) items.get(position);
    	String[] details=selected.split("\nJKGame\n");
		// new Long throws NumberFormatException if field 2 is not a number; appending the Long
		// adds its decimal text.
		return querySongs(Uri.parse
	            (MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI.toString() +
	             "/" + new Long(details[2]) + "/" + "members"),
	                  "is_music=1", null);
        
    }

    
    /**
     * The edit menu appears at the pressed row, and its listener keeps the activity, position and
     * view.
     */
    static void showEditMenu(GenresListActivity activity, View view, int position) {
    	PopupMenu menu=new PopupMenu(activity, view);
    	menu.getMenuInflater().inflate(R.menu.edit_song_menu, menu.getMenu());
    	menu.setOnMenuItemClickListener(new GenresPopupMenuListener(activity, position, view));
    	menu.show();
    }
    
    
    /**
     * Puts the source name, the genre's songs and the list state on resultIntent, then sets the
     * result before finish.
     */
    void finishWithSelection(int position) {
    	resultIntent.putExtra(getString(R.string.parent_activity_extra), "GenresList");		
    	// This cast requires querySongs to return an ArrayList at runtime.
    	resultIntent.putStringArrayListExtra(getString(R.string.songs_list_extra),(ArrayList<String>) getGenreSongs(position)); 
		// The saved list state returns through the launching intent for onCreate to restore.
		resultIntent.putExtra(getString(R.string.parcelable_extra), listView.onSaveInstanceState());
		setResult(R.integer.result_code_genres_list, resultIntent);     
		finish();   	
    }
    
    
    // Adds one menu entry per playlist, the entries are kept to map clicks back to playlists
    static void showPlaylistMenu(GenresListActivity activity, View view, int position) {
    	PopupMenu menu=new PopupMenu(activity, view);
    	menu.getMenuInflater().inflate(R.menu.add_playlist_menu, menu.getMenu());
    	List playlists=activity.loadPlaylists();
    	MenuItem[] playlistItems;
    	// With no playlists the item array is null, not empty, and the listener receives that
    	// null.
    	if (playlists.size()>0)
    	{
    		playlistItems=new MenuItem[playlists.size()];
    		for (int i=0;i<playlists.size();i++)
    		{
    			// Names are added in sorted playlist order, so playlistItems[i] matches
    			// playlists.get(i).
    			String[] details=((String) playlists.get(i)).split("\nJKGame\n");
    			playlistItems[i]=menu.getMenu().add(details[0]);
    		}
    	}
    	else
    	{
    		playlistItems=null;
    	}
    	menu.setOnMenuItemClickListener(new GenresPlaylistMenuListener(activity, view, position, playlistItems, playlists));
    	menu.show();
    }
    
           
    // Each entry is name, number of members and id separated by "\nJKGame\n"
    private List loadGenres() {
        List genres=new ArrayList();
    	Uri uri= android.provider.MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        String[] projection= { 
                android.provider.MediaStore.Audio.Genres.NAME,
                android.provider.MediaStore.Audio.Genres._ID
            };
        Cursor cursor=contentResolver.query(uri, projection,null,null,null);
        // A failed query shows a toast and leaves the list empty.
        if (cursor==null)
        {
        	Toast.makeText(this, "Can't load Genres!", 100).show(); 
        }
        else
        {
        	boolean hasdata=cursor.moveToFirst();
        	while (hasdata==true)
        	{
        
        		String name=cursor.getString(cursor.getColumnIndex(android.provider.MediaStore.Audio.Genres.NAME));
            	name+="\nJKGame\n";
				// The id is parsed once and reused for the members query and as the last field,
				// which getGenreSongs reads back as index 2.
				Long id = new Long(cursor.getString(cursor
			             .getColumnIndex(MediaStore.Audio.Genres._ID)));
				// The members of each genre are counted with a separate query; a null or empty
				// cursor gives 0, and the cursor is closed either way.
				Cursor members = contentResolver.query(
				     MediaStore.Audio.Genres.Members.getContentUri("external", id), null, null, null, null);
				int count;
				if (members != null && members.getCount() != 0) {
					count = members.getCount();
					members.close();
				} else {
					count = 0;
					if (members != null) members.close();
				}
			            name+=count+"\nJKGame\n";
					name+=id;
        		System.out.println(name);
        		genres.add(name);
        		hasdata=cursor.moveToNext();
        	}
        	cursor.close();
       }
        // Entries start with the genre name, so this case-insensitive sort orders the list by
        // name.
        Collections.sort(genres, String.CASE_INSENSITIVE_ORDER);
        return genres;
   }
    

	/**
	 * Returns playlists as name, member count and id, sorted while ignoring case; the popup menu
	 * shows only field 0.
	 */
	final List loadPlaylists() {
		List playlists = new ArrayList();
		Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
		String[] projection = {
		MediaStore.Audio.Playlists.NAME,
		MediaStore.Audio.Playlists._ID
		};
		Cursor cursor = contentResolver.query(uri, projection,
		     null, null, null);
		if (cursor == null) {
			Toast.makeText(this,"Can't load Playlists!", 100).show();
		} else {
			boolean hasdata = cursor.moveToFirst();
			while (hasdata == true) {
				String name = cursor.getString(cursor
		                   .getColumnIndex(MediaStore.Audio.Playlists.NAME));
		            	name+="\nJKGame\n";
				// The id is needed as a number for the members URI and as text for the entry.
				Long pid = new Long(cursor.getString(cursor
		             .getColumnIndex(MediaStore.Audio.Playlists._ID)));
				// The number of member rows gives the count; a null or empty cursor yields 0, and
				// any cursor is closed.
				Cursor members = contentResolver.query(
				     MediaStore.Audio.Playlists.Members.getContentUri("external", pid), null, null, null, null);
				int count;
				if (members != null && members.getCount() != 0) {
					count = members.getCount();
					members.close();
				} else {
					count = 0;
					if (members != null) members.close();
				}
		            name+=count+"\nJKGame\n";
				name+=pid;
				System.out.println(name);
				playlists.add(name);
				hasdata = cursor.moveToNext();
			}
			cursor.close();
		}
		Collections.sort(playlists, String.CASE_INSENSITIVE_ORDER);
		return playlists;
	}

	
	/**
	 * Non-cancellable confirmation; OK passes the position to the delete listener and Cancel goes
	 * to its own listener.
	 */
	static void showDeleteDialog(GenresListActivity activity, int position) {
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.delete_msgbox, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(dialogView);
		builder.setCancelable(false)
		     .setPositiveButton("OK", new GenresDeleteListener(activity, position))
		     .setNegativeButton("Cancel", new GenresDeleteCancelListener(activity));
		builder.create().show();
	}
	
	
	/**
	 * Unlike the rename prompt in the sibling lists, OK here goes to a new-playlist listener,
	 * which gets the input field to read the typed text.
	 */
	static void showPromptDialog(GenresListActivity activity, int position) {
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.prompts, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(dialogView);
		EditText input = (EditText) dialogView.findViewById(R.id.edit);
		builder.setCancelable(false)
		     .setPositiveButton("OK", new GenresNewPlaylistListener(activity, input, position))
		     .setNegativeButton("Cancel", new GenresNewPlaylistCancelListener(activity));
		builder.create().show();
	}
	
	
    /**
     * Back sets a result holding only the list state; setResult must come before
     * super.onBackPressed, which finishes the activity.
     */
    @Override
	public void onBackPressed() {
		resultIntent.putExtra(getString(R.string.parcelable_extra), listView.onSaveInstanceState());
		setResult(R.integer.result_code_genres_list, resultIntent);   
    	super.onBackPressed();		
	}    

    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Locks this list to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		setContentView(R.layout.songs_list);
		listView=(ListView)findViewById(R.id.playlist_view);	
    	items=new ArrayList<String>();
        adapter=new GenresListAdapter(this, items);
        listView.setAdapter(adapter);
    	listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
        searchBox=(EditText)findViewById(R.id.search_song);
        // The watcher receives the activity so it can reach the list.
        searchBox.addTextChangedListener(new GenresSearchWatcher(this));
        
        // Assigned before loadGenres, which runs its queries through it.
        contentResolver=getContentResolver();
		// One intent aimed at SongsListActivity collects every result extra.
		resultIntent=new Intent(this, SongsListActivity.class);		
		genres=loadGenres();
		adapter.addItems(genres);  

		// The caller's list state is applied only if present and only after the genres are in the
		// adapter.
		if (getIntent().hasExtra(getString(R.string.parcelable_extra)))
			listView.onRestoreInstanceState(getIntent().getParcelableExtra(getString(R.string.parcelable_extra)));

		// Listeners are attached once the items and resultIntent exist.
		listView.setOnItemClickListener(new GenresItemClickListener(this));		
		listView.setOnItemLongClickListener(new GenresItemLongClickListener(this));

	}

}
