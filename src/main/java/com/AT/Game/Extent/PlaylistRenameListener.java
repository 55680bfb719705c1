/*
 * Confirms a rename. It hides the keyboard and renames the playlist whose current name is names[0]
 * to the text typed in the field. It then stores the list view's state in the intent and rebuilds
 * the screen through onCreate.
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Listener for renaming playlists 
 */
final class PlaylistRenameListener implements DialogInterface.OnClickListener {

    final PlaylistActivity activity;
    private final String[] names;
    private final EditText nameField;

    PlaylistRenameListener(PlaylistActivity theActivity, EditText theName,
            String[] theNames) {

        activity = theActivity;
        names = theNames;
        nameField = theName;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
        
        // The id is looked up by the current name, names[0], before the rename is applied.
        long playlistId = activity.getPlaylistIdByName(names[0]);
        activity.renamePlaylist(playlistId,nameField.getText().toString());
        // The list state goes into the intent under the parcelable_extra key before onCreate runs
        // again, so it is in place when the screen is rebuilt.
        activity.getIntent().putExtra(activity.getString(R.string.parcelable_extra), activity.playlistView.onSaveInstanceState());
        activity.onCreate(activity.savedState);
    }
}
