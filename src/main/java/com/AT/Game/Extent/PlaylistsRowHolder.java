package com.AT.Game.Extent;

import android.widget.TextView;

/**
 * Row holder for a row with a title and a song count
 */
final class PlaylistsRowHolder {

    /**
     * Filled once per inflated row and kept in the row tag for reuse.
     */
    public TextView titleView;
    public TextView songCountView;
}
