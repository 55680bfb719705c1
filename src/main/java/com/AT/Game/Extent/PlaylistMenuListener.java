/*
 * Handles a pick in the popup that lists playlists as targets for the songs of the playlist at the
 * stored position. The new-playlist entry opens the name prompt. Any other entry is matched by
 * index against menuItems, the songs are added to the playlist carrying that item's title, and the
 * screen is rebuilt.
 */
package com.AT.Game.Extent;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.List;

/**
 * PopMenu list listener for handling the selection of a playlist
 */
final class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {

    final PlaylistActivity activity;
    private final int position;
    private final View anchorView;
    private final MenuItem[] menuItems;
    private final List<?> playlists;
  
    PlaylistMenuListener(PlaylistActivity theActivity, View theAnchorView,
        int thePosition, MenuItem[] theMenuItems, List<?> thePlaylists) {
    
      activity = theActivity;
      anchorView = theAnchorView;
      position = thePosition;
      menuItems = theMenuItems;
      playlists = thePlaylists;
    }
  
    @Override
    public boolean onMenuItemClick(MenuItem item) {
      
        if(item.getItemId() == R.id.new_playlist) {
            PlaylistActivity.showNewPlaylistPrompt(activity, position);
            return true;
        }
        // Entry i of menuItems belongs to playlist i, so the array needs at least playlists.size()
        // items. When it is null, only the new-playlist entry acts.
        if(menuItems != null) {
            for(int i = 0; i < playlists.size(); ++i) {
                if(item.equals(menuItems[i])) {
                    List songs = PlaylistActivity.getPlaylistSongs(activity, position);
                    if(songs.size() > 0) {
                        long playlistId = activity.getPlaylistIdByName(item.getTitle().toString());
                        activity.addSongsToPlaylist(playlistId, songs);
                        // The rebuild happens only when songs were actually added.
                        activity.onCreate(activity.savedState);
                    }
                    break;
                }
            }
        }
        return true;
    }
}
