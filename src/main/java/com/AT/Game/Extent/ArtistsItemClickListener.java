/*
 * A tap on an artist row hands its position to finishWithSelection, the same action as the popup
 * menu's play entry.
 */
package com.AT.Game.Extent;

import android.view.View;
import android.widget.AdapterView;

final class ArtistsItemClickListener implements AdapterView.OnItemClickListener {
	final ArtistsListActivity activity;
	
	ArtistsItemClickListener(ArtistsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.finishWithSelection(position);
	}
}
