/*
 * Tracks a single touch pointer for a view and records each event. onTouch runs on the UI thread.
 * It scales raw coordinates by the factors given at construction, updates the pressed flag and
 * last position, and appends a pooled IntRect to pendingEvents. The query methods read those
 * fields under the same lock, so another thread sees a matching position and pressed state.
 */
package com.AT.AndroidEnginer;

import android.view.MotionEvent;
import android.view.View;

import com.AT.api.IntRect;

import java.util.ArrayList;
import java.util.List;

public final class TouchHandler implements TouchInput {
    float scaleX, scaleY;
    boolean touching;
    int touchX, touchY; 
    List touchBuffer = new ArrayList();
    List pendingEvents = new ArrayList();
    ObjectPool eventPool;

	public TouchHandler(View view, float scaleX, float scaleY) {
      TouchEventFactory factory = new TouchEventFactory(this);
      this.eventPool = new ObjectPool(factory);
      view.setOnTouchListener(this);
      this.scaleX = scaleX;
      this.scaleY = scaleY;
	}

    public final boolean isPressed(int pointer) {

      synchronized(this) {
        // Only pointer 0 is tracked, and any other index reports not pressed; getX and getY ignore
        // the index.
        if (pointer == 0) { return this.touching; } else{
            return false;
         }
      }
   }


    public final int getX(int pointer)
    {
        synchronized( this )
        {
            return touchX;
        }
    }

    public final int getY(int pointer) {
        synchronized(this) {
            return touchY;
        }
}

    public final boolean onTouch(View view, MotionEvent event) {
        synchronized(this) {
          IntRect touchEvent = (IntRect)this.eventPool.obtain();
          // The kind is stored in left: 0 down, 1 up or cancel, 2 move.
          switch(event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            touchEvent.left = 0;
            this.touching = true;
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            touchEvent.left = 1;
            this.touching = false;
            break;
          case MotionEvent.ACTION_MOVE:
            touchEvent.left = 2;
            this.touching = true;
          }

          // x goes in top and y in right: a raw x of 540 with scale 0.667 becomes 360.
          this.touchX = touchEvent.top = (int)(event.getX() * this.scaleX);
          this.touchY = touchEvent.right = (int)(event.getY() * this.scaleY);
          this.pendingEvents.add(touchEvent);
        }
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true; 
	}
}
