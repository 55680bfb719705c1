package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item long click listener for the song list
 */
final class SongsItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final SongsListActivity activity;
  
    SongsItemLongClickListener(SongsListActivity theActivity) {
    
      activity = theActivity;
    }
  
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    
      SongsListActivity.showEditMenu(activity, view, position);
      
      // Returning true consumes the long press, so the list does not also report a normal click.
      return true;
    }
}
