/*
 * Pairs a decoded Bitmap with the PixelFormat that loadTexture read from it; drawTexture takes the
 * bitmap back through getBitmap.
 */
package com.AT.AndroidEnginer;

import android.graphics.Bitmap;

import com.AT.api.BitmapSource;
import com.AT.api.PixelFormat;

public final class AndroidPixmap implements BitmapSource
{
	private Bitmap bitmap;
	private PixelFormat format;
	
	AndroidPixmap( Bitmap bitmap, PixelFormat format )
	{
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public Bitmap getBitmap() 
	{
		return bitmap;
	}


	
	
}
