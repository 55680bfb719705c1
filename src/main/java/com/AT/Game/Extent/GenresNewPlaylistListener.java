/*
 * Handles the confirm button of the new-playlist prompt for a genre. It hides the soft keyboard
 * and loads the songs of the genre at the stored position. When there are any, it adds them all to
 * the playlist named in the text field.
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Listener for adding songs to a new playlist
 */
final class GenresNewPlaylistListener implements DialogInterface.OnClickListener {

    final GenresListActivity activity;
    private final int position;
    private final EditText nameField;

    GenresNewPlaylistListener(GenresListActivity theActivity, EditText theName, int thePosition) {

        activity = theActivity;
        nameField = theName;
        position = thePosition;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The name field's window token identifies the window whose keyboard is hidden.
        imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
        
        List songs = activity.getGenreSongs(position);
        // An empty genre creates no playlist, so the typed name is dropped.
        if(songs.size() > 0) {
          long playlistId = activity.ensurePlaylist(nameField.getText().toString());
          activity.addSongsToPlaylist(playlistId, songs);
        }
    }
}
