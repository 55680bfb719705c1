/*
 * Turns raw touch positions into centre-origin, y-up coordinates and builds the accelerometer and
 * keyboard readers for the same view. Devices below Eclair get TouchHandler; later ones get
 * TouchHandler2.
 */
package com.AT.AndroidEnginer;

import android.content.Context;
import android.os.Build;
import android.view.View;


public final class AndroidInput implements com.AT.api.TouchInput 
{
	AccelerometerInput sensor;
	TouchInput touchHandler;
	KeyboardHandler keyboard;
	float width;
	float height;
	
	public AndroidInput(Context context, View view, float width, float height, float scaleX, float scaleY )
	{
		sensor = new AccelerometerInput(context);
		keyboard = new KeyboardHandler(view);
        // Build.VERSION.SDK holds the API level as a string, and Eclair is level 5.
        if(Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ECLAIR)
          touchHandler = new TouchHandler(view, scaleX, scaleY);
        else
       	  touchHandler = new TouchHandler2(view, scaleX, scaleY);
        
        this.width = width;
		this.height = height;
	}

	@Override
	public boolean isDown(int pointer)
	{
		return touchHandler.isPressed( pointer );
	}


	@Override
	public int getX( int pointer ) 
	{
		// Example: with width 480, a raw x of 100 gives -140.
		return (int)( touchHandler.getX( pointer ) + ( -width / 2 ));
	}

	@Override
	public int getY( int pointer ) 
	{
		float y = touchHandler.getY( pointer );
		// Example: with height 800, a raw y of 100 gives 300, and larger raw values go down.
		return (int) (height / 2 - y);
	}



}
