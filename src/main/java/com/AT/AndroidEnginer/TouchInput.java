/*
 * Single-pointer touch queries that also receive a view's raw touch events.
 */
package com.AT.AndroidEnginer;

import android.view.View;

public abstract interface TouchInput extends View.OnTouchListener {
	  public abstract boolean isPressed(int paramInt); 
	  public abstract int getX(int paramInt);
	  public abstract int getY(int paramInt);
	}
