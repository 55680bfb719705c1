/*
 * Cached title and song-count views of one genre row, kept as the row's tag.
 */
package com.AT.Game.Extent;

import android.widget.TextView;

final class GenreRowHolder {
	public TextView title;
	public TextView songCount;
}
