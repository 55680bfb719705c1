/*
 * Forwards a tap on a song row to SongsListActivity.onSongClicked with the tapped position; the
 * row view and id are not used.
 */
package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item click listener for the song list
 */
final class SongsItemClickListener implements AdapterView.OnItemClickListener {

    final SongsListActivity activity;
  
    SongsItemClickListener(SongsListActivity theActivity) {
    
      activity = theActivity;
    }
  
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    
      SongsListActivity.onSongClicked(activity, position);
    }
}
