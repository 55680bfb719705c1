/*
 * Confirms the new-playlist prompt opened from a playlist row. It hides the keyboard and loads
 * that playlist's songs. If there are any, it copies them into the playlist named in the field and
 * then rebuilds the screen through onCreate.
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
final class PlaylistNewNameListener implements DialogInterface.OnClickListener {

    final PlaylistActivity activity;
    private final int position;
    private final EditText nameField;

    PlaylistNewNameListener(PlaylistActivity theActivity, EditText theName, int thePosition) {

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
        // Hiding uses the name field's window token, so the keyboard for that field is closed
        // before the screen may be rebuilt.
        imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
        
        List songs = PlaylistActivity.getPlaylistSongs(activity, position);
        // With no songs, no playlist is made and nothing is reloaded.
        if(songs.size() > 0) {
          long playlistId = activity.ensurePlaylist(nameField.getText().toString());
          activity.addSongsToPlaylist(playlistId, songs);
          activity.onCreate(activity.savedState);
        }
    }
}
