/*
 * Supplies an Android Bitmap for GlRenderer texture drawing and loading.
 */
package com.AT.api;

import android.graphics.Bitmap;

public interface BitmapSource {

	Bitmap getBitmap();
	
}
