/*
 * Handles the negative button of the playlist delete dialog by cancelling the dialog, so no
 * playlist is deleted.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

/**
 * Listener for cancel deleting a playlist
 */
final class PlaylistDeleteCancelListener implements DialogInterface.OnClickListener {

    final PlaylistActivity activity;

    PlaylistDeleteCancelListener(PlaylistActivity theActivity) {

        activity = theActivity;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        
        // cancel() closes the dialog and runs any cancel listener set on it.
        dialog.cancel();
    }
}
