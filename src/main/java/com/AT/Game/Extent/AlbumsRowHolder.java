package com.AT.Game.Extent;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for an album list row
 */
final class AlbumsRowHolder {

    /**
     * Filled once per inflated row and kept in the row tag for reuse.
     */
    public TextView titleView;
    public TextView artistView;
    public TextView songCountView;
    public ImageView coverView;
}
