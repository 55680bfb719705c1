/*
 * Adds a single song to a playlist named in the text field. After hiding the keyboard, it takes
 * the song record at the stored position, gets the id of the named playlist from ensurePlaylist
 * and adds the song there. The list is rebuilt only when the parent activity extra contains
 * "PlayList".
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Listener for adding songs to a playlist
 */
final class SongsRenameListener implements DialogInterface.OnClickListener {

    final SongsListActivity activity;
    private final int position;
    private final EditText nameField;

    SongsRenameListener(SongsListActivity theActivity, EditText theName, int thePosition) {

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
        imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
        
        // The whole record string is passed on, not a parsed field.
        String song = (String) activity.items.get(position);
        long playlistId = activity.ensurePlaylist(nameField.getText().toString());
        // The intent must carry the parent activity extra read next, because getStringExtra
        // returns null when it is absent. The contains check is case-sensitive.
        activity.addSongToPlaylist(playlistId, song);
        
        // the list is only reloaded when it was opened from a playlist
        if(activity.getIntent().getStringExtra(activity.getString(R.string.parent_activity_extra)).contains("PlayList")) {
            // Before the rebuild, the list state is saved in the intent under the parcelable_extra
            // key.
            activity.getIntent().putExtra(activity.getString(R.string.parcelable_extra), activity.songsView.onSaveInstanceState());
            activity.onCreate(activity.savedState);
        }
    }
}
