/*
 * Surface view that runs the fast-render game loop on its own thread. onResume starts the thread,
 * and onPause clears the running flag and waits for the thread to finish. Each pass measures
 * elapsed time, updates and draws the current screen, processes its sprites and optionally steps
 * the physics world. It then stretches the shared frame-buffer bitmap over the surface. The loop
 * ends when running goes false or no screen is set.
 */
package com.AT.AndroidEnginer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.AT.api.Lifecycle;

import java.util.Comparator;
import java.util.List;

public final class GameView extends SurfaceView implements Lifecycle, Runnable, Comparator {
    AndroidGame game;
    Bitmap background;
    SurfaceHolder holder;
    
    /**
     * volatile so the render thread sees the write from onPause and leaves its loop.
     */
    volatile boolean running;
    Thread renderThread = null;

    public GameView(AndroidGame game, Bitmap background) {
        super(game);
        this.game = game;
        this.background = background;
        this.running = false;
        this.holder = this.getHolder();
    }
    
    /**
     * Orders entities by descending depth value; equal values compare as 0.
     */
    public final int compare(Object object1, Object object2) {
        GameEntity sprite1 = (GameEntity)object1;
        GameEntity sprite2 = (GameEntity)object2;
        return sprite1.depth < sprite2.depth ? 1 : sprite1.depth == sprite2.depth ? 0 : -1;
      }
    
    public final void onPause() {
        running = false;

        while (true) {
            try {
                // Waits for the loop to exit, so no frame touches the surface or screen after
                // pause returns.
                renderThread.join();
                return;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }

    public final void onResume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }
    
    public final void run() {
        
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        
        while(running) {
            // Spins without sleeping until the surface becomes valid.
            if(!holder.getSurface().isValid())
                continue;
            
            float deltaTime = (System.nanoTime() -startTime)  / 1000000000.0f;
            System.out.println(((int)(1 / (0.000001f + deltaTime))) + "f/s");
            // Delta is capped at 0.02 s, so a 100 ms stall advances the game by only 20 ms.
            if(deltaTime >= 0.02f) deltaTime = 0.02f;
            startTime = System.nanoTime();
            
            game.getRenderer().clear(new a.a.c.a_2(0, 0, 0));
            
            // A missing screen ends the thread; only another onResume starts a new one.
            if(game.getCurrentScreen() == null) break;
            
            game.getCurrentScreen().update(deltaTime);
            
            // Drawing is skipped if a pause was requested during the update.
            if(running)
              game.getCurrentScreen().draw(deltaTime);
            
            List sprites = game.getCurrentScreen().getSprites();
            if(!sprites.isEmpty()){
              
	          // Each live, unsuspended sprite is drawn, animated when drawable, updated and
	          // synced, in that order; dead ones are removed and their image released.
	          for (int i = 0; i < sprites.size(); i++) {
	              GameEntity sprite = (GameEntity) sprites.get(i);
	              if(sprite.alive){
		        	  if(!sprite.suspended){
		        	      sprite.draw();
		
		                  if(sprite.drawable)
		                      sprite.updateAndDraw(game, deltaTime);
		            	  sprite.update(deltaTime);
		            	  sprite.syncTransform();
		        	  }
	              }else{
	                  sprites.remove(sprite);
	                  sprite.clearImage();
	                  // the next entity has moved into this index
	                  i--;
	              }
	          }
	          
		        // Physics steps only after the sprites are processed, and only when the screen has
		        // at least one sprite.
		        if(game.isPhysicsEnabled()){
		        	  Scene scene = game.getScene();
		              scene.world.c();
		              scene.world.a(deltaTime);
		        }
            }
            
            // The frame-buffer bitmap is scaled to the canvas clip bounds, so it fills the whole
            // surface whatever the display size.
            Canvas canvas = holder.lockCanvas();
            canvas.getClipBounds(dstRect);
            canvas.drawBitmap(background, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
