/*
 * Handles the album row's popup menu: play finishes with the row selected, add opens the playlist
 * menu anchored at the same row view, and delete opens the confirmation dialog.
 */
package com.AT.Game.Extent;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.AT.Mp3Player3DUnlocked.R;

final class AlbumMenuListener implements PopupMenu.OnMenuItemClickListener {
	final AlbumsListActivity activity;

	private final int position;
	/**
	 * The pressed row, reused so the follow-up playlist menu opens at the same place.
	 */
	private final View anchorView;

	AlbumMenuListener(AlbumsListActivity activity, int position, View view) {
		this.activity = activity;
		this.position = position;
		this.anchorView = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.item_play) {
			this.activity.finishWithSelection(position);
		} else if (item.getItemId() == R.id.item_add) {
			AlbumsListActivity.showPlaylistMenu(activity, anchorView, position);
		} else if (item.getItemId() == R.id.item_delete) {
			AlbumsListActivity.showDeleteDialog(activity, position);
		}

		// Any other item id is ignored, yet the click is still reported as handled.
		return true;
	}
}
