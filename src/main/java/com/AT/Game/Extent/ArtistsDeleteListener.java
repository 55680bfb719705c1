/*
 * Confirm handler for the artist delete dialog: it reports the delete as failed, keeps the list's
 * scroll state in the intent, drops the row and rebuilds the screen through onCreate.
 */
package com.AT.Game.Extent;

import android.content.DialogInterface;

import com.AT.Mp3Player3DUnlocked.R;

final class ArtistsDeleteListener implements DialogInterface.OnClickListener {
	final ArtistsListActivity activity;

	private final int position;
	
	ArtistsDeleteListener(ArtistsListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The row string is split on the "\nJKGame\n" separator; if its last token is not a valid
		// long, Long.valueOf throws here and nothing below runs.
		final String itemString = (String) this.activity.items.get(position);
		final String[] tokens = itemString.split("\nJKGame\n");
		// the trailing token is parsed, its value is not used
		Long.valueOf(tokens[tokens.length - 1]).longValue();

		activity.showDeleteFailed();
		
		// Saved before the removal and the rebuild, so the list position travels with the intent
		// into the next onCreate.
		activity.getIntent().putExtra(activity.getString(R.string.parcelable_extra),activity.listView.onSaveInstanceState());
		// Removes by index from artists, so position must still be in range for that list.
		activity.artists.remove(position);
		activity.onCreate(activity.savedState);
	}
}
