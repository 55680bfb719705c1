/*
 * A tap on an album row hands its position to finishWithSelection, the same action as the popup
 * menu's play entry.
 */
package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumsListActivity activity;

	AlbumItemClickListener(AlbumsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.finishWithSelection(position);
	}
}
