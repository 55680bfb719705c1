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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    
      // arg2 is the clicked row's position, passed on as the playlist index.
      PlaylistActivity.onPlaylistClicked(activity, arg2);
    }
}
