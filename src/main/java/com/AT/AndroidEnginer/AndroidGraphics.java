/*
 * Draws onto a Bitmap through a Canvas and serves as the bitmap-based GlRenderer. Callers pass
 * points with the origin at the bitmap's centre and y pointing up. transformX and transformY turn
 * these into canvas pixels before each line or texture is drawn. loadTexture decodes an asset into
 * an AndroidPixmap, and drawTexture later crops and places it with a Matrix. A single Paint is
 * shared by every draw call, and each call sets its colour and alpha before drawing.
 */
package com.AT.AndroidEnginer;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import a.a.c.a_2;
import com.AT.api.BitmapSource;
import com.AT.api.GlRenderer;
import com.AT.api.PixelFormat;

public final class AndroidGraphics implements GlRenderer 
{
	AssetManager assets;
	/**
	 * Target of all drawing; its size gives getWidth and getHeight and the centre used by both
	 * transforms.
	 */
	Bitmap bitmap;
	Canvas canvas;
	/**
	 * Each draw call overwrites this Paint's colour and alpha, so only anti-aliasing, hinting and
	 * the stroke style carry over between calls.
	 */
	Paint paint;   

	public AndroidGraphics(AssetManager assets, Bitmap bitmap) 
	{
		this.assets = assets;
		this.bitmap = bitmap;
		this.canvas = new Canvas(bitmap);
		this.paint = new Paint();
		paint.setAntiAlias(true);
		paint.setHinting(Paint.HINTING_ON);
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Moves the origin to the horizontal centre. For a 480-pixel-wide bitmap, x = -240 maps to 0
	 * and x = 0 maps to 240. The integer halving drops the half pixel on odd widths.
	 */
	private float transformX( float x )
	{
		return bitmap.getWidth() / 2 + x;
	}
	
	/**
	 * Flips y so positive values go up. For an 800-pixel-tall bitmap, y = 100 maps to row 300.
	 */
	private float transformY( float y )
	{
		return bitmap.getHeight() / 2 - y;
	}
	
	@Override
	public int getWidth() 
	{
		return bitmap.getWidth();
	}

	@Override
	public int findTexture(String fileName) 
	{
		return 0;
	}

	@Override
	public BitmapSource loadTexture(String fileName, PixelFormat format) 
	{
		// Any format other than RGB565 or ARGB4444 asks for ARGB_8888.
		Config config = (format == PixelFormat.RGB565) ? Config.RGB_565 : 
			(format == PixelFormat.ARGB4444)? Config.ARGB_4444: Config.ARGB_8888;
		Options options = new Options();
		// inPreferredConfig is only a preference to the decoder, which is why the format is read
		// back from the decoded bitmap below.
		options.inPreferredConfig = config;

		InputStream in = null;
		Bitmap bitmap = null;
		try 
		{
			in = assets.open(fileName);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null instead of throwing when the data cannot be decoded, so
			// that case raises the same RuntimeException as an IOException.
			if (bitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '"
						+ fileName + "'");
		} catch (IOException e) 
		{
			throw new RuntimeException("Couldn't load bitmap from asset '"
					+ fileName + "'");
		} finally 
		{
			// The stream is closed on success and on failure; an exception from close is ignored.
			if (in != null) 
			{
				try 
				{
					in.close();
				} catch (IOException e) 
				{
				}
			}
		}

		// The reported format follows the config the bitmap actually received. Any config other
		// than the two named ones is reported as ARGB8888.
		if (bitmap.getConfig() == Config.RGB_565)
			format = PixelFormat.RGB565;
		else if (bitmap.getConfig() == Config.ARGB_4444)
			format = PixelFormat.ARGB4444;
		else
			format = PixelFormat.ARGB8888;

		return new AndroidPixmap(bitmap, format);
		
		

	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, a_2 color)
	{
		// The line is always fully opaque; a component of 1.0 becomes 255.
		paint.setARGB(255, (int)(color.f*255), (int)(color.g*255), (int)(color.h*255));
		canvas.drawLine(transformX(x1), transformY(y1), transformX(x2), transformY(y2), paint);
	}

	@Override
	public void drawTextured(int textureId, float x, float y, float width, float height,
			float u1, float v1, float u2, float v2,
			float angle, float alpha, a_2 color)
	{
		
	}

	@Override
	public void clear( a_2 color )
	{
		// Paints the whole canvas in one opaque colour.
		canvas.drawARGB(255, (int)(color.f*255), (int)(color.g*255), (int)(color.h*255));
	}

	@Override
	public void drawTexture(BitmapSource tex,
			float x, float y, float scaleX, float scaleY, int srcX, int srcY, int srcWidth, int srcHeight, 
			float rotation, float alpha, a_2 color)
	{
		
		// The order matters: scale first, then rotate about the centre of the scaled region, then
		// translate its top-left to the mapped (x, y). With srcWidth 64 and scaleX 2, the pivot is
		// 64 pixels across. Rotation is negated because the y axis is flipped.
		Matrix matrix = new Matrix();
	       // Setup scaling using postScale
	       matrix.postScale(scaleX, scaleY);

	        // Setup rotation around the centre of the scaled region
	       matrix.postRotate(-rotation, (srcWidth*scaleX)/2, (srcHeight*scaleY)/2);

	        // Setup translation using postTranslate
	       matrix.postTranslate(transformX(x), transformY(y));
	       
	       // paint settings
	       paint.setARGB((int)(255*alpha), (int)(color.f*255), (int)(color.g*255), (int)(color.h*255));       
	       // Cut out the source region
	       // Allocates a new bitmap on every call. Throws IllegalArgumentException if the source
	       // rectangle exceeds the texture bounds.
	       Bitmap bitmap2 = Bitmap.createBitmap(tex.getBitmap(), srcX, srcY, srcWidth, srcHeight);
	       // Draw the bitmap    
	       canvas.drawBitmap(bitmap2, matrix, paint);
	}

	@Override
	public void initGl(GL10 gl) 
	{
	}

	@Override
	public boolean beginFrame(float width, float height)
	{
		return false;
	}

	@Override
	public int getHeight() 
	{
		return bitmap.getHeight();
	}

}
