/*
 * Confirms a genre delete. It reads the genre id from the item at the stored position and deletes
 * that genre through the activity. It then saves the list view's state in the intent, removes the
 * genre from the activity's list and rebuilds the screen by calling onCreate again.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Listener for deleting genres 
 */
final class GenresDeleteListener implements DialogInterface.OnClickListener {

    final GenresListActivity activity;
    private final int position;

    GenresDeleteListener(GenresListActivity theActivity, int thePosition) {

        activity = theActivity;
        position = thePosition;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        
        // the genre id is the last field of the item
        String[] fields = ((String) activity.items.get(position)).split("\nJKGame\n");
        // The last field must be a number; otherwise Long.valueOf throws NumberFormatException
        // before anything is deleted.
        long genreId = Long.valueOf(fields[fields.length - 1]);
        activity.deleteGenre(genreId);
        // The list state is put in the intent before onCreate runs, so it is already there when
        // the screen is rebuilt.
        activity.getIntent().putExtra(activity.getString(R.string.parcelable_extra), activity.listView.onSaveInstanceState());
        activity.genres.remove(position);
        activity.onCreate(activity.savedState);
    }
}
