package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

final class ArtistsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ArtistsListActivity activity;

	ArtistsItemLongClickListener(ArtistsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		ArtistsListActivity.showEditMenu(activity, view, position);

		// Returning true consumes the long press, so the tap handler does not also run on release.
		return true;
	}
}
