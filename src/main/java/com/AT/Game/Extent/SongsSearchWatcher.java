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
    
    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Runs on every edit with the whole current text; clearing the field passes an empty
        // string.
        activity.adapter.filter(arg0.toString());
    }
}
