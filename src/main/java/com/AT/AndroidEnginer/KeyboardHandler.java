/*
 * Records key events from a view. Each event fills a pooled Glyph with the key code, the Unicode
 * character, and advance 0 for down or 1 for up, then goes into keyEvents. keysDown tracks which
 * keys are held. All changes happen under the handler's own lock.
 */
package com.AT.AndroidEnginer;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.AT.api.Glyph;

public final class KeyboardHandler implements View.OnKeyListener {

    /**
     * Indexed by key code; only codes 1 to 126 are tracked here, and other codes appear only in
     * keyEvents.
     */
    boolean[] keysDown = new boolean[128];
    List keyEvents = new ArrayList();
    List releasedKeyEvents = new ArrayList();
	ObjectPool keyPool;

    public KeyboardHandler(View view) 
    {
    	KeyEventPoolFactory factory = new KeyEventPoolFactory( this );
        keyPool = new ObjectPool( factory );
    	
        view.setOnKeyListener(this);
        // The view must be focusable and focused to receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) 
    {
              
    	// Repeated-key batches are dropped without obtaining a Glyph.
    	if(event.getAction() == KeyEvent.ACTION_MULTIPLE ) return false;

        synchronized(this) 
        {
            Glyph keyEvent = (Glyph)keyPool.obtain();
            
            keyEvent.offset = keyCode;            
            keyEvent.character = (char)event.getUnicodeChar();
            
            if(event.getAction() == KeyEvent.ACTION_DOWN) 
            {
                keyEvent.advance = 0;
                if(keyCode > 0 && keyCode < 127) 
                    keysDown[keyCode] = true;
            }
            if(event.getAction() == KeyEvent.ACTION_UP) 
            {
                keyEvent.advance = 1;
                if(keyCode > 0 && keyCode < 127) 
                    keysDown[keyCode] = false;
            }
            keyEvents.add(keyEvent);
        }
 
        // Returning false leaves the event to be handled by the view and other listeners as well.
        return false;
    }
}
