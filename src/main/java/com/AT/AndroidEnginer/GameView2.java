package com.AT.AndroidEnginer;

import android.opengl.GLSurfaceView;

import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.AT.api.Lifecycle;

/**
 * GL surface that is also its own renderer. Each frame advances the current screen, its sprites
 * and, while physics is enabled, the physics world.
 */
public final class GameView2 extends GLSurfaceView implements  GLSurfaceView.Renderer, Lifecycle, Comparator
{

	AndroidGame game;
	long lastFrameTime;
	
	public GameView2(AndroidGame game)
	{
		super(game);
		this.game = game;
		lastFrameTime = System.nanoTime();
		setRenderer(this);
	}

	/**
	 * Volatile because onPause/onResume run on the UI thread while onDrawFrame runs on the GL
	 * thread.
	 */
	volatile boolean resumed = false;

	// Sorts entities by descending depth value
	@Override
	public int compare(Object lhs, Object rhs) {

		GameEntity left = (GameEntity)lhs;
		GameEntity right = (GameEntity)rhs;
		return (left.depth < right.depth ? 1: (left.depth == right.depth ? 0 : -1));
	}

	@Override
	public void onDrawFrame(GL10 gl) 
	{
		float deltaTime = (System.nanoTime()-lastFrameTime) / 1000000000.0f;
		
		// Caps the step after a stall, such as a resume, so one frame never advances more than 0.2
		// s. A 1.5 s gap becomes 0.2.
		if(deltaTime >= 0.2f) deltaTime = 0.2f;
		
		this.lastFrameTime = System.nanoTime();          
		
		if(game.getRenderer().beginFrame(game.getRenderer().getWidth(), game.getRenderer().getHeight()) && resumed && game.getCurrentScreen() != null)
		{
			game.getCurrentScreen().update(deltaTime);
			// Checked again because a pause can arrive while update() is still running.
			if( resumed ) game.getCurrentScreen().draw(deltaTime);
			List sprites = game.getCurrentScreen().getSprites();

			for(int i = 0; i < sprites.size(); i++) 
			{

				GameEntity sprite = (GameEntity) sprites.get(i);

				if(!sprite.alive) 
				{
					sprites.remove(sprite);
					sprite.clearImage();
					// the next entity has moved into this index
					i--;
				}
				else 
				{
					if(!sprite.suspended) 
					{
						sprite.draw();
						if(sprite.drawable) sprite.updateAndDraw(game, deltaTime);
						sprite.update(deltaTime);
						sprite.syncTransform();
					}
				}

			}

			// Physics only steps while it is enabled. Sprites above are still drawn when it
			// is not.
			if( game.isPhysicsEnabled() ) 
			{
				// advance the physics world
				game.getScene().world.c();

				game.getScene().world.a(deltaTime);
			}
		}


	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
	
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		game.getRenderer().initGl( gl );
		// The pending screen becomes current only once a GL context exists and initGl has run.
		game.screen = game.getPendingScreen();
	}

	
	
	@Override
	public void onPause()
	{
		this.resumed = false;
	}

	@Override
	public void onResume()
	{
		this.resumed = true;
	}
	
}
