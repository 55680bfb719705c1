/*
 * Positive-button handler for a text-entry dialog: it hides the soft keyboard, then uses the typed
 * text as a playlist name and adds all of the artist's songs to that playlist through
 * ensurePlaylist and addSongsToPlaylist.
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

final class ArtistsRenameListener implements DialogInterface.OnClickListener {
	final ArtistsListActivity activity;

	private final EditText editText;
	private final int position;

	ArtistsRenameListener(ArtistsListActivity activity, EditText editText, int position) {
		this.activity = activity;
		this.editText = editText;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the edit field's window token before any playlist work.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		final List entries = this.activity.getArtistSongs(this.position);
		// With no songs for the artist, ensurePlaylist is never called, so no playlist is made for
		// the typed name.
		if (entries.size() > 0) {
			final long newPlaylistId = activity.ensurePlaylist(editText.getText().toString());
			activity.addSongsToPlaylist(newPlaylistId, entries);
		}
	}
}
