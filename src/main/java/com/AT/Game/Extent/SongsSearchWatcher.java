/*
 * Filters the songs list as the user types, passing the whole current search text to the
 * activity's adapter on every change.
 */
package com.AT.Game.Extent;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text Watcher for filtering the songs list
 */
final class SongsSearchWatcher implements TextWatcher {

    final SongsListActivity activity;
    
    SongsSearchWatcher(SongsListActivity theActivity) {
        
        activity = theActivity;
    }
    
    /**
     * Nothing is done before or after a change; onTextChanged does all the work.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.adapter.filter(s.toString());
    }
}
