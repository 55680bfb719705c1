/*
 * Renders artist rows from strings holding name, album count and song count joined by
 * "\nJKGame\n". Each row is inflated once and reused through the ArtistRowHolder kept in its tag.
 * The list itself, its filtering and the activity reference come from ListAdapterBase.
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.List;

public final class ArtistsListAdapter extends ListAdapterBase {
	public ArtistsListAdapter(Context context, List items) {
		super(context, R.layout.artists_list_row, items);
	}

	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		View rowView = row;

		// Only a fresh row is inflated and wired; a recycled row already carries its holder tag.
		if (rowView == null) {
			final LayoutInflater inflater = this.activity.getLayoutInflater();
			// With a null parent, the layout parameters of the row layout's root are not applied.
			rowView = inflater.inflate(R.layout.artists_list_row, null);

			final ArtistRowHolder viewHolder = new ArtistRowHolder();
			viewHolder.albumArt = (ImageView) rowView.findViewById(R.id.artist_album_view);

			final LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.artist_layout_view);
			viewHolder.title = (TextView) layout.findViewById(R.id.title_artist_view);
			viewHolder.songCount = (TextView) layout.findViewById(R.id.number_songs_artist_view);
			viewHolder.albumCount = (TextView) layout.findViewById(R.id.number_albums_artist_view);

			rowView.setTag(viewHolder);
		}

		// fill data
		final ArtistRowHolder holder = (ArtistRowHolder) rowView.getTag();
		final String itemString = (String) items.get(position);
		final String[] tokens = itemString.split("\nJKGame\n");

		// Example: "Queen\nJKGame\n15\nJKGame\n180" shows "Queen", "180 songs" and "15 albums"; a
		// string with fewer than three tokens shows placeholders.
		if (tokens.length > 2) {
			// Names longer than 40 characters are cut to the first 40; shorter ones are shown
			// whole.
			holder.title.setText(tokens[0].subSequence(0, Math.min(40, tokens[0].length())));
			holder.songCount.setText(new StringBuilder(tokens[2]).append(" songs"));
			holder.albumCount.setText(new StringBuilder(tokens[1]).append(" albums"));
		} else {
			holder.title.setText("<unknow>");
			holder.songCount.setText("<unknow>");
			holder.albumCount.setText("<unknow>");
		}
		
		return rowView;
	}
}
