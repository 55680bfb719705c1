/*
 * Dialog button handler that only cancels the dialog and does nothing else with the activity.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

final class AlbumRenameCancelListener implements DialogInterface.OnClickListener {
	final AlbumsListActivity activity;

	AlbumRenameCancelListener(AlbumsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
