/*
 * Tracks multi-touch input on a view. It keeps the down state and scaled position of up to 20
 * pointer ids and records each event as a pooled IntRect appended to touchEvents. In those
 * records, left holds the type (0 down, 1 up, 2 move), right the pointer id, bottom the x and top
 * the y. onTouch and every getter lock on the handler, so positions and down states are read and
 * written under one lock.
 */
package com.AT.AndroidEnginer;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.AT.api.IntRect;

public final class TouchHandler2 implements TouchInput
{
	/**
	 * Indexed by pointer id, not by the pointer's index within an event.
	 */
	boolean[] pointerDown = new boolean[20];
	int[] pointerX = new int[20];
    int[] pointerY = new int[20];
   
    /**
     * Multiplied into raw view coordinates. For example, a raw x of 200 with scaleX 0.5 is stored
     * as 100.
     */
    float scaleX;
    float scaleY;
      
    ObjectPool touchPool;
    List unusedTouchEvents = new ArrayList();
    List touchEvents = new ArrayList();
    
    
    public TouchHandler2(View view, float scaleX, float scaleY)
    {
    	TouchEventPoolFactory factory = new TouchEventPoolFactory( this );
    	this.touchPool = new ObjectPool( factory );
    	 
    	view.setOnTouchListener(this);
                
    	this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

	
	@Override
	public boolean isPressed(int pointer) 
	{
       boolean ret=false;
       
       synchronized(this) 
       {
           // Pointer ids outside 0 to 19 read as not pressed.
           if(pointer >= 0 && pointer < 20)
           {
        	   ret = pointerDown[pointer];
           }
           else 
           {
        	   ret = false;
           }
       }
       
       return ret;
		
	}

	@Override
	public int getX(int pointer) 
	{
		 int ret=0;
		  
	       synchronized(this) 
	       {
	           // Ids out of range read as 0.
	           if(pointer >= 0 && pointer < 20)
	           {
	        	   ret = pointerX[pointer];
	           }
	           else 
	           {
	        	   ret = 0;
	           }
	       }
	       
	       return ret;
	}

	@Override
	public int getY(int pointer) 
	{
		 int ret=0;
		  
	       synchronized(this) 
	       {
	           // Ids out of range read as 0.
	           if(pointer >= 0 && pointer < 20)
	           {
	        	   ret = pointerY[pointer];
	           }
	           else 
	           {
	        	   ret = 0;
	           }
	       }
	       
	       return ret;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
        synchronized(this)
        {
            // Example: an action of 0x0105 gives action 5 (pointer down) and index 1.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            // The id stays the same for a pointer across events; the index only locates it within
            // this event.
            int pointerId = event.getPointerId(index);

            switch(action) 
            {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:    
                    
                    IntRect touchEvent2 = (IntRect)touchPool.obtain();
                    touchEvent2.left= 0 ;
                    touchEvent2.right = pointerId;
                    // The chained assignment stores the scaled x both in pointerX and in the
                    // event.
                    touchEvent2.bottom =pointerX[pointerId] = (int)(event.getX(index) * scaleX);
                    touchEvent2.top = pointerY[pointerId] = (int)(event.getY(index) * scaleY);

                    pointerDown[pointerId] = true;
                    this.touchEvents.add(touchEvent2);      
                    
                    break;

                // Cancel is recorded as type 1, exactly like an up, so the pointer reads as
                // released.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touchEvent2 = (IntRect)touchPool.obtain();
                    touchEvent2.left= 1;
                    touchEvent2.right = pointerId;
                    touchEvent2.bottom =pointerX[pointerId] = (int)(event.getX(index) * scaleX);
                    touchEvent2.top = pointerY[pointerId] = (int)(event.getY(index) * scaleY);

                    pointerDown[pointerId] = false;
                    this.touchEvents.add(touchEvent2);      
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A move event carries every active pointer, so one type-2 record is added per
                    // pointer. pointerDown is left unchanged.
                    int pointerCount = event.getPointerCount();
                    for(int i = 0; i < pointerCount; i++) 
                    {
                    	pointerId  = event.getPointerId(i);
                    	
                        touchEvent2 = (IntRect)touchPool.obtain();
                        touchEvent2.left= 2;
                        touchEvent2.right =pointerId;
                        touchEvent2.bottom =pointerX[pointerId] = (int)(event.getX(i)*scaleX);
                        touchEvent2.top = pointerY[pointerId] = (int)(event.getY(i) * scaleY);

                        this.touchEvents.add(touchEvent2);
                    }                
                    break;
            }                
            
        }
        // Returning true consumes the event, so the rest of the gesture keeps being delivered
        // here.
        return true;
    }
}
