/*
 * Confirms a playlist delete. The playlist named by names[0] is looked up by name and deleted, and
 * the screen is rebuilt by calling onCreate with the saved state.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

/**
 * Listener for deleting a playlist 
 */
final class PlaylistDeleteListener implements DialogInterface.OnClickListener {

    final PlaylistActivity activity;
    private final String[] names;

    PlaylistDeleteListener(PlaylistActivity theActivity,
        String[] theNames) {

        activity = theActivity;
        names = theNames;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        
        // Only the first entry of names is used, so the array must not be empty.
        long playlistId = activity.getPlaylistIdByName(names[0]);
        activity.deletePlaylist(playlistId);
        activity.onCreate(activity.savedState);
    }
}
