/*
 * Turns a tap on a genre row into finishWithSelection with the tapped position; the row view and
 * id are ignored.
 */
package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item click listener for the genre list
 */
final class GenresItemClickListener implements AdapterView.OnItemClickListener {

    final GenresListActivity activity;
  
    GenresItemClickListener(GenresListActivity theActivity) {
    
      activity = theActivity;
    }
  
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    
      activity.finishWithSelection(position);
    }
}
