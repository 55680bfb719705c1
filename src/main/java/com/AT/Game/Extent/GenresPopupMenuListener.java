/*
 * Dispatches the choices of a genre row's popup menu. Play finishes with the genre selected, add
 * opens the playlist menu, and delete opens the confirm dialog.
 */
package com.AT.Game.Extent;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Menu listener for popup menu of a genre item
 */
final class GenresPopupMenuListener implements PopupMenu.OnMenuItemClickListener {

    final GenresListActivity activity;
    private final int position;
    /**
     * Row view that is handed to showPlaylistMenu when the add entry is chosen.
     */
    private final View anchorView;

    GenresPopupMenuListener(
            GenresListActivity theActivity, int thePosition, View theAnchorView) {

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
            activity.finishWithSelection(position);
        }
        else if(item.getItemId() == R.id.item_add) {
            // Only this branch uses the anchor view.
            GenresListActivity.showPlaylistMenu(activity, anchorView, position);
        }
        else if(item.getItemId() == R.id.item_delete) {
            GenresListActivity.showDeleteDialog(activity, position);
        }
        // Ids that match no branch are still reported as handled.
        return true;
    }
}
