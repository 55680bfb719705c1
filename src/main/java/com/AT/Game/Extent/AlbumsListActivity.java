/*
 * Lists the device's albums from the media store, lets the user pick one, and returns that album's
 * songs to the caller. onCreate loads albums as strings whose fields are joined by "\nJKGame\n",
 * hands them to the adapter and attaches search and click listeners. The static helpers build
 * popup menus and dialogs whose listeners get this activity and the list position. Picking an
 * album or pressing back stores the list's scroll state in resultIntent, and onCreate restores
 * that state when the launching intent carries it. contentResolver and resultIntent are set in
 * onCreate, and the other methods rely on both.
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

public class AlbumsListActivity extends ListActivity {

	ListView listView;
	AlbumsListAdapter adapter;
	/**
	 * List given to the adapter; getAlbumSongs looks up list positions here.
	 */
	ArrayList items;
	private ContentResolver contentResolver;
	private Intent resultIntent;  
	private EditText searchBox;
	/**
	 * Holds the album entries from loadAlbums, not single songs, and stays empty until onCreate
	 * replaces it.
	 */
	List songs=new ArrayList();
	
	
    /**
     * Splits the entry at position back into its fields and matches songs on both album and
     * artist, so two albums that share a title but have different artists stay apart. For an entry
     * "Live\nJKGame\nBand\nJKGame\n..." the query gets album "Live" and artist "Band".
     */
    List getAlbumSongs(int position) {
    	String selected=(String) items.get(position);
    	String[] details=selected.split("\nJKGame\n");
    	String album=details[0];
    	String artist=details[1];
    	// The ? placeholders are bound from selectionArgs, so quotes in a name cannot break the
    	// selection.
    	String selection= "album=? AND artist=?";
        String[] selectionArgs= {
                album, artist
        };
    	return querySongs(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs) ;    
        
    }

    
    /**
     * Anchors the edit menu at the pressed row; its listener keeps the activity, position and view
     * so it can act on that entry.
     */
    static void showEditMenu(AlbumsListActivity activity, View view, int position) {
    	PopupMenu menu=new PopupMenu(activity, view);
    	menu.getMenuInflater().inflate(R.menu.edit_song_menu, menu.getMenu());
    	menu.setOnMenuItemClickListener(new AlbumMenuListener(activity, position, view));
    	menu.show();
    }
    
    
    /**
     * Fills resultIntent with the source name, the album's songs and the list state, then sets the
     * result before finish so the caller receives it.
     */
    void finishWithSelection(int position) {
    	resultIntent.putExtra(getString(R.string.parent_activity_extra), "AlbumsList");		
    	// The cast holds only if querySongs returns an ArrayList at runtime, which
    	// putStringArrayListExtra needs.
    	resultIntent.putStringArrayListExtra(getString(R.string.songs_list_extra),(ArrayList<String>) getAlbumSongs(position)); 
		// The saved scroll state lets a later launch pass it back so onCreate can restore it.
		resultIntent.putExtra(getString(R.string.parcelable_extra), listView.onSaveInstanceState());
		setResult(R.integer.result_code_albums_list, resultIntent);     
		finish();   	
    }
    
    
    // Adds one menu entry per playlist, the entries are kept to map clicks back to playlists
    static void showPlaylistMenu(AlbumsListActivity activity, View view, int position) {
    	PopupMenu menu=new PopupMenu(activity, view);
    	menu.getMenuInflater().inflate(R.menu.add_playlist_menu, menu.getMenu());
    	List playlists=activity.loadPlaylists();
    	MenuItem[] playlistItems;
    	// With no playlists the item array is null rather than empty, and the listener gets null
    	// along with the empty list.
    	if (playlists.size()>0)
    	{
    		playlistItems=new MenuItem[playlists.size()];
    		for (int i=0;i<playlists.size();i++)
    		{
    			// Only the name, field 0, is shown; items are added in the sorted playlist order,
    			// so playlistItems[i] and playlists.get(i) are the same playlist.
    			String[] details=((String) playlists.get(i)).split("\nJKGame\n");
    			playlistItems[i]=menu.getMenu().add(details[0]);
    		}
    	}
    	else
    	{
    		playlistItems=null;
    	}
    	menu.setOnMenuItemClickListener(new AlbumPlaylistMenuListener(activity, view, position, playlistItems, playlists));
    	menu.show();
    }
    
           
    // Each entry is album, artist, album art, number of songs and id separated by "\nJKGame\n"
    private List loadAlbums() {
        List albums=new ArrayList();
    	Uri uri= android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        String[] projection= { 
        		android.provider.MediaStore.Audio.Albums.ALBUM,
                android.provider.MediaStore.Audio.Albums.ALBUM_ART, 
                android.provider.MediaStore.Audio.Albums.ARTIST,
                android.provider.MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                MediaStore.Audio.Albums._ID
        };
        Cursor cursor=contentResolver.query(uri, projection,null,null,null);
        // A null cursor only shows a toast, so the method returns an empty list.
        if (cursor==null)
        {
        	Toast.makeText(this, "Can't load Albums!", 100).show(); 
        }
        else
        {
        	boolean hasdata=cursor.moveToFirst();
        	while (hasdata==true)
        	{
        
        		String album=cursor.getString(cursor.getColumnIndex(android.provider.MediaStore.Audio.Albums.ALBUM));
            	album+="\nJKGame\n";
        		String artist=cursor.getString(cursor.getColumnIndex(android.provider.MediaStore.Audio.Albums.ARTIST));
            	artist+="\nJKGame\n";
        		// A missing album art value comes back as null, and the concatenation turns it
        		// into the text "null".
        		String albumArt=cursor.getString(cursor.getColumnIndex(android.provider.MediaStore.Audio.Albums.ALBUM_ART));
            	albumArt+="\nJKGame\n";
        		String numberOfSongs=cursor.getString(cursor.getColumnIndex(android.provider.MediaStore.Audio.Albums.NUMBER_OF_SONGS));
            	numberOfSongs+="\nJKGame\n";
        		String id=cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums._ID));
        		// The id has no trailing separator, so splitting an entry puts the album at index
        		// 0 and the artist at index 1, as getAlbumSongs expects.
        		String track=album+artist+albumArt+numberOfSongs+id;
        		System.out.println(track);
        		albums.add(track);
        		hasdata=cursor.moveToNext();
        	}
        	cursor.close();
       }
        // Sorting the joined strings orders by album title while ignoring case; when two titles
        // match, the artist text decides, so "Live…A…" comes before "live…B…".
        Collections.sort(albums, String.CASE_INSENSITIVE_ORDER);
        return albums;
   }
    

	/**
	 * Builds one entry per playlist as name, member count and id, sorted while ignoring case;
	 * showPlaylistMenu shows field 0.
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
				// The id is read as text and parsed, because it is needed both for the members
				// query and as the last field.
				Long pid = new Long(cursor.getString(cursor
		             .getColumnIndex(MediaStore.Audio.Playlists._ID)));
				// A second query per playlist counts its members; a null or empty cursor gives 0,
				// and the cursor is closed on every path.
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
	 * Asks for confirmation before a delete. The dialog can't be cancelled, so it closes only
	 * through OK or Cancel, and OK hands the position to the delete listener.
	 */
	static void showDeleteDialog(AlbumsListActivity activity, int position) {
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.delete_msgbox, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(dialogView);
		builder.setCancelable(false)
		     .setPositiveButton("OK", new AlbumDeleteListener(activity, position))
		     .setNegativeButton("Cancel", new AlbumDeleteCancelListener(activity));
		builder.create().show();
	}
	
	
	/**
	 * The EditText is fetched from the inflated view before the dialog is built, so the rename
	 * listener can read the typed text when OK is pressed.
	 */
	static void showPromptDialog(AlbumsListActivity activity, int position) {
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.prompts, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(dialogView);
		EditText input = (EditText) dialogView.findViewById(R.id.edit);
		builder.setCancelable(false)
		     .setPositiveButton("OK", new AlbumRenameListener(activity, input, position))
		     .setNegativeButton("Cancel", new AlbumRenameCancelListener(activity));
		builder.create().show();
	}
	
	
    /**
     * Back also returns a result: the list state goes into resultIntent and the result is set
     * before super.onBackPressed finishes the activity. No songs list is added on this path.
     */
    @Override
	public void onBackPressed() {
		resultIntent.putExtra(getString(R.string.parcelable_extra), listView.onSaveInstanceState());
		setResult(R.integer.result_code_albums_list, resultIntent);   
    	super.onBackPressed();		
	}    

    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The screen is locked to portrait for this list.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		setContentView(R.layout.songs_list);
		listView=(ListView)findViewById(R.id.playlist_view);	
    	items=new ArrayList<String>();
        adapter=new AlbumsListAdapter(this, items);
        listView.setAdapter(adapter);
    	listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
        searchBox=(EditText)findViewById(R.id.search_song);
        // The search watcher gets the activity itself, so it can reach the list and adapter
        // fields.
        searchBox.addTextChangedListener(new AlbumsSearchWatcher(this));
        
        // This must be assigned before loadAlbums runs, because loading queries through it.
        contentResolver=getContentResolver();
		// Created once and aimed at SongsListActivity; every result extra is added to this same
		// object.
		resultIntent=new Intent(this, SongsListActivity.class);		
		songs=loadAlbums();
		adapter.addItems(songs);  

		// The scroll state is restored only when the launching intent carries it, and only after
		// the adapter has been filled.
		if (getIntent().hasExtra(getString(R.string.parcelable_extra)))
			listView.onRestoreInstanceState(getIntent().getParcelableExtra(getString(R.string.parcelable_extra)));

		// The click listeners are attached last, after the items and resultIntent exist.
		listView.setOnItemClickListener(new AlbumItemClickListener(this));		
		listView.setOnItemLongClickListener(new AlbumItemLongClickListener(this));

	}

}
