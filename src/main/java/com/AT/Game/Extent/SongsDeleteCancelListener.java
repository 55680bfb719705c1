/*
 * Handles the negative button of the song delete dialog by cancelling the dialog, so no song is
 * deleted.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

/**
 * Listener for cancel deleting a song
 */
final class SongsDeleteCancelListener implements DialogInterface.OnClickListener {

    final SongsListActivity activity;

    SongsDeleteCancelListener(SongsListActivity theActivity) {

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
