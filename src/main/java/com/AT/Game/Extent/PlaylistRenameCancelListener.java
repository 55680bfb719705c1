/*
 * Handles the negative button of the rename prompt by cancelling the dialog, so the playlist keeps
 * its name.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

/**
 * Listener for cancel renaming a playlist
 */
final class PlaylistRenameCancelListener implements DialogInterface.OnClickListener {

    final PlaylistActivity activity;

    PlaylistRenameCancelListener(PlaylistActivity theActivity) {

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
