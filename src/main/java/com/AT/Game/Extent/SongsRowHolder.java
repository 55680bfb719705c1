package com.AT.Game.Extent;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for a song list row
 */
final class SongsRowHolder {

    /**
     * Filled once per inflated row and kept in the row tag for reuse.
     */
    public TextView titleView;
    public TextView artistView;
    public TextView durationView;
    public ImageView coverView;
}
