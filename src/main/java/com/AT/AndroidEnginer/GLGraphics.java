/*
 * OpenGL ES 1.x renderer whose drawing coordinates have their origin at the centre of the frame
 * buffer. It has no GL context until initGl supplies one, so texture creation and drawing need
 * that call first, and beginFrame returns false until then. beginFrame sets the viewport, clears
 * to transparent black and builds an orthographic projection. drawLine and drawTextured then reset
 * the model-view matrix themselves and feed client-side vertex arrays built on each call.
 * findTexture uploads an asset image as a GL texture, while loadTexture only decodes an asset into
 * a bitmap wrapper.
 */
package com.AT.AndroidEnginer;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;

import com.AT.api.BitmapSource;
import com.AT.api.GlRenderer;
import com.AT.api.PixelFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GLGraphics implements GlRenderer{
	    AssetManager assets;
	    /**
	     * Frame-buffer size set at construction; half of each dimension is added to drawing
	     * coordinates to move the origin to the centre.
	     */
	    protected int width;
	    protected int height;
	    protected GLSurfaceView glView;
	    protected GL10 gl = null;
	    GLGraphics(AssetManager assets, GLSurfaceView glView, int frameBufferWidth, int frameBufferHeight) {
	    	width = frameBufferWidth;
	    	height = frameBufferHeight;
	    	this.glView = glView;
	    	this.assets = assets;
	    }
	    
	    /**
	     * Shifts a centre-origin x into projection space: with width 720, x = 0 maps to 360 and x
	     * = -360 maps to 0 (integer half).
	     */
	    private float toScreenX(float pX){
	    	return pX + this.width/2;
	    }
	    
	    private float toScreenY(float pY){
	    	return pY + this.height/2;
	    }
	    
	    public final int getWidth(){
	    	return width;
	    }
	    
	    /**
	     * Returns a GL texture name: the loop generates names until a non-negative one comes back,
	     * uploads the decoded bitmap with linear filtering, then unbinds so later draws do not
	     * inherit the texture.
	     */
	    public final int findTexture(String fileName) {
	        
	    	int textureID = -1;
	    
	    	try{
		        InputStream in = assets.open(fileName);
		        Bitmap bitmap = BitmapFactory.decodeStream(in);
		        in.close();
		        IntBuffer temp = IntBuffer.allocate(1);
		         while(textureID < 0) {
		             gl.glGenTextures(1, temp);
		             textureID = temp.get(0);
		             gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		             GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		             gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		             gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		             gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		         }
		         // The upload copies the pixels into GL, so the bitmap's memory can be released
		         // here.
		         bitmap.recycle();
		         return textureID;
	        } catch(IOException e) {
	            // An IOException from opening or closing the asset becomes an unchecked exception
	            // naming the file.
	            throw new RuntimeException("couldn't load asset '" + fileName + "'");
	        }
	    }
	    
	    /**
	     * Decodes an asset with the requested format as a preference and then reports the format
	     * the decoder actually produced, which can differ; any result other than RGB_565 or
	     * ARGB_4444 is labelled ARGB8888.
	     */
	    public final BitmapSource loadTexture(String fileName, PixelFormat format) {
	        Config config = null;
	        if(format == PixelFormat.RGB565)
	            config = Config.RGB_565;
	        else if(format == PixelFormat.ARGB4444)
	            config = Config.ARGB_4444;
	        else
	            config = Config.ARGB_8888;

	        Options options = new Options();
	        options.inPreferredConfig = config;
	        // Turning off scaling keeps the image at the pixel size stored in the file.
	        options.inScaled = false;
	        
	        InputStream in = null;
	        Bitmap bitmap = null;
	        try {
	            in = assets.open(fileName);
	            bitmap = BitmapFactory.decodeStream(in, null, options);
	            // A null result means the stream was not a decodable image.
	            if(bitmap == null)
	                throw new RuntimeException("Couldn't load bitmap from asset '"
	                        + fileName + "'");
	        } catch(IOException e) {
	            throw new RuntimeException("Couldn't load bitmap from asset '"
	                                    + fileName + "'");
	        } finally {
	            // The stream is closed on every path, and a failure to close it is ignored.
	            if(in != null) {
	                try {
	                    in.close();
	                } catch(IOException e) {
	                }
	            }
	        }
	        
	        if(bitmap.getConfig() == Config.RGB_565) {
	            format = PixelFormat.RGB565;
	        } else if(bitmap.getConfig() == Config.ARGB_4444) {
	            format = PixelFormat.ARGB4444;
	        } else {
	            format = PixelFormat.ARGB8888;
	        }
	        
	        return new AndroidPixmap(bitmap, format);
	    }

	    /**
	     * Draws one segment between two centre-origin points in the tint colour with alpha 1,
	     * using an interleaved client array that holds position then colour for each vertex.
	     */
	    public final void drawLine(float x1, float y1, float x2, float y2, a.a.c.a_2 tint){
	    	Log.d("Oh","");
	    	x1 = toScreenX(x1); 
	    	y1 = toScreenY(y1);
	    	x2 = toScreenX(x2); 
	    	y2 = toScreenY(y2);
	        // Position size + Color size
	        int vbSize = (2 + 4) * Float.SIZE / 8;
	        // Two vertices of 2 position floats and 4 colour floats (the tint, opaque): 24 bytes
	        // each, 48 bytes in total.
	        ByteBuffer bb = ByteBuffer.allocateDirect(2 * vbSize);
	        // Direct buffers handed to GL must use the platform's native byte order.
	        bb.order(ByteOrder.nativeOrder());
	        FloatBuffer vertexBuffer = bb.asFloatBuffer();
	        float[] vertices = new float[]{
		        		x1, y1,
		        		tint.f, tint.g, tint.h, 1,
		        		        		
		        		x2, y2,
		        		tint.f, tint.g, tint.h, 1
	        };	          
	        vertexBuffer.put(vertices);
	        vertexBuffer.flip();

	        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
	        vertexBuffer.position(0);
	        // The stride is vbSize, so each vertex starts 24 bytes after the previous one.
	        gl.glVertexPointer(2, GL10.GL_FLOAT, vbSize, vertexBuffer);        
	        // Setting the position to float 2 makes the colour pointer start at the first vertex's
	        // colour while using the same stride as the positions.
	        vertexBuffer.position(2);
	        gl.glColorPointer(4, GL10.GL_FLOAT, vbSize, vertexBuffer);
	        
	        gl.glMatrixMode(GL10.GL_MODELVIEW);
	        // Identity model-view, so only the centre-origin shift places the line.
	        gl.glLoadIdentity();

	        gl.glDrawArrays(GL10.GL_LINES, 0, 2);
	        
	        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	        
	        vertexBuffer.clear();
	        bb.clear();
	    }
	    
	    
	    /**
	     * Draws a textured quad of the given size centred at (x, y) and rotated by angle degrees
	     * about its centre, sampling u1..u2 and v1..v2, with the current colour set from the tint
	     * and alpha.
	     */
	    public final void drawTextured(int textureID, float x, float y, float width,
	            float height, float u1, float v1, float u2, float v2, float angle, float alpha, a.a.c.a_2 tint){
	        // Position size + Texel size
	        int vbSize = (2 + 2) * Float.SIZE / 8;
	        ByteBuffer bb = ByteBuffer.allocateDirect(4 * vbSize);
	        bb.order(ByteOrder.nativeOrder());
	        FloatBuffer vertexBuffer = bb.asFloatBuffer();
	        
	        // Corners are built around the origin so that the translate and rotate below place the
	        // quad and turn it about its own centre.
	        a.a.c.n[] pointsBefore = new a.a.c.n[]{	        	
	        		new a.a.c.n(-width/2, -height/2),
	        		new a.a.c.n(width/2, -height/2),
	        		new a.a.c.n(-width/2, height/2),
	        		new a.a.c.n(width/2, height/2)	        				
	        	};
	        
	        // Lower corners take v2 and upper corners take v1, so with v1 < v2 the image's first
	        // rows appear at the top in the y-up projection.
	        float[] vertices = new float[]{	        		
	        		pointsBefore[0].a_3, pointsBefore[0].b,  u1, v2,        		
	        		pointsBefore[1].a_3, pointsBefore[1].b, u2, v2,
	        		pointsBefore[2].a_3, pointsBefore[2].b, u1, v1, 

	        		pointsBefore[3].a_3, pointsBefore[3].b, u2, v1
	        };	                          
	        vertexBuffer.put(vertices);
	        vertexBuffer.flip();
	        	       	        
	        gl.glEnable(GL10.GL_COLOR_MATERIAL);	        	        
	        gl.glColor4f(tint.f, tint.g, tint.h, alpha);
	        gl.glEnable(GL10.GL_TEXTURE_2D);	
	        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
	        
	        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	        vertexBuffer.position(0);
	        // Position and texture coordinate interleave as 4 floats (16 bytes) per vertex, so
	        // both pointers use a 16-byte stride and the texture pointer starts at float 2.
	        gl.glVertexPointer(2, GL10.GL_FLOAT, 4 * Float.SIZE / 8, vertexBuffer);
	        vertexBuffer.position(2);
	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 4 * Float.SIZE / 8, vertexBuffer);
	        
	        gl.glMatrixMode(GL10.GL_MODELVIEW);
	        gl.glLoadIdentity();
	        // Translate is applied before rotate, so the quad spins about its own centre and then
	        // sits at (x, y) shifted by half the frame buffer.
	        gl.glTranslatef(toScreenX(x), toScreenY(y), 0);
	        gl.glRotatef(angle, 0, 0, 1);
	        // Vertices 1-2-3 and 0-1-2 form the two triangles that together cover the quad.
	        gl.glDrawArrays(GL10.GL_TRIANGLES, 1, 3);
	        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 3);
	        
	        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	        gl.glDisable(GL10.GL_COLOR_MATERIAL);
	        gl.glDisable(GL10.GL_TEXTURE_2D);
	        
	        vertexBuffer.clear();
	        bb.clear();
	    }
	    
	    public final void initGl(GL10 gl) {
	        this.gl = gl;
	    }
	    
	    public final void clear(a.a.c.a_2 clearColor){
	    	
	    }
	    
	    public final void drawTexture(BitmapSource image,
                                      float x, float y,
                                      float scaleX, float scaleY,
                                      int srcX, int srcY,
                                      int srcWidth, int srcHeight,
                                      float angle, float alpha, a.a.c.a_2 tint)
	    {
	    	
	    }
	    
	    /**
	     * Returns false until initGl has supplied a context, so callers can skip the frame; the
	     * projection spans 0..pW and 0..pH with y increasing upward.
	     */
	    public final boolean beginFrame(float pW, float pH){
	    	if(gl != null){
        	    // The viewport covers the view's current pixel size, while the projection below
        	    // uses the caller's logical size.
        	    gl.glViewport(0, 0, glView.getWidth(), glView.getHeight());
                gl.glClearColor(0, 0, 0, 0);
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
                gl.glMatrixMode(GL10.GL_PROJECTION);
                gl.glLoadIdentity();
                
                gl.glOrthof(0, pW, 0, pH, 1, -1);

                gl.glEnable(GL10.GL_BLEND);
                gl.glEnable(GL10.GL_MULTISAMPLE);
                gl.glEnable(GL10.GL_LINE_SMOOTH);
                gl.glEnable(GL10.GL_POINT_SMOOTH);
                gl.glShadeModel(GL10.GL_SMOOTH);		    
                // SRC_ALPHA, ONE is additive blending: each drawn colour, scaled by its alpha, is
                // added to what is already in the buffer.
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		    
        	    return true;
            }else{
        	    return false;
            }
	    }
	    
	    public final int getHeight(){
	    	return height;
	    }
	}
