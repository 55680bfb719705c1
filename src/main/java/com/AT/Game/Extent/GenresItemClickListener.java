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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    
      // arg2 is the clicked row's position, passed on as the genre index.
      activity.finishWithSelection(arg2);
    }
}
