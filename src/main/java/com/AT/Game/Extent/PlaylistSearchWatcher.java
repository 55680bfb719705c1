package com.AT.Game.Extent;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text Watcher for filtering the playlists list
 */
final class PlaylistSearchWatcher implements TextWatcher {

    /**
     * Only onTextChanged acts; the other two callbacks do nothing.
     */
    final PlaylistActivity activity;
    
    PlaylistSearchWatcher(PlaylistActivity theActivity) {
        
        activity = theActivity;
    }
    
    /* (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit with the whole current text, so clearing the field passes an empty
        // string.
        activity.adapter.filter(s.toString());
    }
}
