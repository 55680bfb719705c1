package com.AT.Game.Extent;

import android.content.DialogInterface;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Listener for deleting songs 
 */
final class SongsDeleteListener implements DialogInterface.OnClickListener {

    final SongsListActivity activity;
    private final int position;

    SongsDeleteListener(SongsListActivity theActivity, int thePosition) {

        activity = theActivity;
        position = thePosition;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The song is deleted by position before its record is removed from songs.
        SongsListActivity.deleteSong(activity, position);
        activity.getIntent().putExtra(activity.getString(R.string.parcelable_extra), activity.songsView.onSaveInstanceState());
        // The position counts the shown (filtered) rows, so the record shown there is removed.
        activity.songs.remove(activity.items.get(position));
        activity.onCreate(activity.savedState);
    }
}
