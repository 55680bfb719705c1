/*
 * Cached child views of one artist row, kept as the row's tag so recycled rows skip findViewById.
 */
package com.AT.Game.Extent;

import android.widget.ImageView;
import android.widget.TextView;

final class ArtistRowHolder {
	public ImageView albumArt;
	public TextView title;
	public TextView albumCount;
	public TextView songCount;
}
