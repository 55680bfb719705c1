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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    
      // arg2 is the clicked row's position, passed on as the song index.
      SongsListActivity.onSongClicked(activity, arg2);
    }
}
