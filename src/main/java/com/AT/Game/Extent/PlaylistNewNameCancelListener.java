package com.AT.Game.Extent;

import android.content.DialogInterface;

/**
 * Listener for cancel adding a song to a playlist
 */
final class PlaylistNewNameCancelListener implements DialogInterface.OnClickListener {

    final PlaylistActivity activity;

    PlaylistNewNameCancelListener(PlaylistActivity theActivity) {

        activity = theActivity;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        
        // Cancelling dismisses the dialog and fires its cancel listener, if any; no playlist is
        // created.
        dialog.cancel();
    }
}
