/*
 * Renders genre rows from strings holding a genre name and a song count joined by "\nJKGame\n".
 * Each row is inflated once and reused through a GenreRowHolder tag. List data and filtering come
 * from ListAdapterBase.
 */
package com.AT.Game.Extent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.List;

public final class GenresListAdapter extends ListAdapterBase {
	public GenresListAdapter(Context context, List items) {
		super(context, R.layout.genres_list_row, items);
	}

	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		View rowView = row;

		// When the incoming row is null a new row is inflated and tagged; otherwise the recycled
		// row's holder is reused.
		if (row == null) {
			final LayoutInflater inflater = this.activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.genres_list_row, null);

			final GenreRowHolder viewHolder = new GenreRowHolder();

			final LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.genres_layout_view);
			viewHolder.title = (TextView) layout.findViewById(R.id.title_genres_view);
			viewHolder.songCount = (TextView) layout.findViewById(R.id.number_songs_genres_view);

			rowView.setTag(viewHolder);
		}

		// fill data
		final GenreRowHolder holder = (GenreRowHolder) rowView.getTag();
		final String itemString = (String) items.get(position);
		final String[] tokens = itemString.split("\nJKGame\n");

		// Example: "Jazz\nJKGame\n27" shows "Jazz" and "27 songs"; a string without the separator
		// gives one token and placeholder text.
		if (tokens.length > 1) {
			// Genre names longer than 40 characters are cut to the first 40.
			holder.title.setText(tokens[0].subSequence(0, Math.min(40, tokens[0].length())));
			holder.songCount.setText(new StringBuilder(tokens[1]).append(" songs"));
		} else {
			holder.title.setText("<unknow>");
			holder.songCount.setText("<unknow>");
		}
		
		return rowView;
	}
}
