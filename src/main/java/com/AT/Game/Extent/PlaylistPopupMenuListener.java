/*
 * Maps the four choices of a playlist row's popup menu to PlaylistActivity actions: play, add to
 * another playlist, rename and delete. Each action is given the row position.
 */
package com.AT.Game.Extent;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Menu listener for popup menu of a playlist item
 */
final class PlaylistPopupMenuListener implements PopupMenu.OnMenuItemClickListener {

    final PlaylistActivity activity;
    private final int position;
    /**
     * Row view handed to showAddMenu when the add entry is chosen.
     */
    private final View anchorView;

    PlaylistPopupMenuListener(
            PlaylistActivity theActivity, int thePosition, View theAnchorView) {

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
            PlaylistActivity.playPlaylist(activity, position);
         }
         else if(item.getItemId() == R.id.item_add) {
             // Only this branch uses the anchor view.
             PlaylistActivity.showAddMenu(activity, anchorView, position);
         }
         else if(item.getItemId() == R.id.item_rename) {
             PlaylistActivity.showRenamePrompt(activity, position);
         }
         else if(item.getItemId() == R.id.item_delete) {
            PlaylistActivity.showDeleteDialog(activity, position);
         }
        // Returning true marks every click as handled, including ids that match no branch.
        return true;
    }
}
