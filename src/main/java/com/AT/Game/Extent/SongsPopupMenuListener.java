/*
 * Maps the play, add and delete choices of a song row's popup menu to SongsListActivity actions,
 * each given the row position.
 */
package com.AT.Game.Extent;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Menu listener for popup menu of song item
 */
final class SongsPopupMenuListener implements PopupMenu.OnMenuItemClickListener {

    final SongsListActivity activity;
    private final int position;
    /**
     * Row view handed to showAddMenu when the add entry is chosen.
     */
    private final View anchorView;

    SongsPopupMenuListener(
            SongsListActivity theActivity, int thePosition, View theAnchorView) {

        activity = theActivity;
        position = thePosition;
        anchorView = theAnchorView;
    }

    /* (non-Javadoc)
     * @see android.widget.PopupMenu.OnMenuItemClickListener#onMenuItemClick(android.view.MenuItem)
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if(item.getItemId() == R.id.item_play) {
            SongsListActivity.playSong(activity, position);
         }
         else if(item.getItemId() == R.id.item_add) {
             SongsListActivity.showAddMenu(activity, anchorView, position);
         }
         else if(item.getItemId() == R.id.item_delete) {
            SongsListActivity.showDeleteDialog(activity, position);
         }
        // Every click, even one matching no branch, is reported as handled.
        return true;
    }
}
