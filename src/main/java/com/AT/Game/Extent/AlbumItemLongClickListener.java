package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

final class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AlbumsListActivity activity;

	AlbumItemLongClickListener(AlbumsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AlbumsListActivity.showEditMenu(activity, view, position);

		// Returning true consumes the long press, so the tap handler does not also run on release.
		return true;
	}
}
