/*
 * Negative-button handler for the artist delete dialog; it only cancels the dialog and leaves the
 * artist list untouched.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

final class ArtistsDeleteCancelListener implements DialogInterface.OnClickListener {
	final ArtistsListActivity activity;

	ArtistsDeleteCancelListener(ArtistsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
