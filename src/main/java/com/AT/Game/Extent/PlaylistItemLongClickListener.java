package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item long click listener for the playlist list
 */
final class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PlaylistActivity activity;
  
    PlaylistItemLongClickListener(PlaylistActivity theActivity) {
    
      activity = theActivity;
    }
  
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    
      PlaylistActivity.showEditMenu(activity, view, position);
      
      // Returning true consumes the long press, so the list does not also report a normal click.
      return true;
    }
}
