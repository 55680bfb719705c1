/*
 * Negative-button handler for the album delete dialog; it only cancels the dialog and leaves the
 * album list untouched.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

final class AlbumDeleteCancelListener implements DialogInterface.OnClickListener {
	final AlbumsListActivity activity;

	AlbumDeleteCancelListener(AlbumsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
