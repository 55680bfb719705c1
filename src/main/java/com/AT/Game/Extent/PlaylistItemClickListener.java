/*
 * Forwards a tap on a playlist row to PlaylistActivity.onPlaylistClicked with the tapped position;
 * the view and row id are not used.
 */
package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item click listener for the playlist list
 */
final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final PlaylistActivity activity;
  
    PlaylistItemClickListener(PlaylistActivity theActivity) {
    
      activity = theActivity;
    }
  
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    
      PlaylistActivity.onPlaylistClicked(activity, position);
    }
}
