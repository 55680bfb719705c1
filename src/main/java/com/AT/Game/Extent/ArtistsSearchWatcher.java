/*
 * Live search for the artist list: each change to the search text re-filters the activity's
 * adapter, and clearing the text restores every artist.
 */
package com.AT.Game.Extent;

import android.text.Editable;
import android.text.TextWatcher;

final class ArtistsSearchWatcher implements TextWatcher {
	final ArtistsListActivity activity;

	ArtistsSearchWatcher(ArtistsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every keystroke; each call rebuilds the visible list and notifies the view.
		this.activity.adapter.filter(s.toString());
	}
}
