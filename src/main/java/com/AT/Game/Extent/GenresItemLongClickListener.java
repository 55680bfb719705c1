package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item long click listener for the genre list
 */
final class GenresItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final GenresListActivity activity;
  
    GenresItemLongClickListener(GenresListActivity theActivity) {
    
      activity = theActivity;
    }
  
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    
      GenresListActivity.showEditMenu(activity, view, position);
      
      // Returning true consumes the long press, so the list does not also report a normal click.
      return true;
    }
}
