package com.AT.AndroidEnginer;

import com.AT.api.GameHost;
import com.AT.api.Screen;

import a.a.c.n;
import a.a.d.a_2;

public abstract class GameEntity extends Sprite
{
	protected GameHost game;	
	public int state = 0;
	public Screen scene;
	public a_2 body;	
	public String name = "";
	public boolean drawable = false;       
	public boolean alive = true;
	/**
	 * Starts suspended, so GameView2 skips this entity until the flag is cleared.
	 */
	public boolean suspended = true;
		
	public GameEntity(GameHost game, Screen scene)
	{
		super();
		this.game = game;
		this.scene = scene;
	}

	public void syncTransform()
	{
		// Does nothing while physics is disabled or when no body is attached.
		if( !game.isPhysicsEnabled() ) return;
		
		if( this.body == null )
			return;
		
		// Copy the physics position for this object
		n v = body.b();
		// Convert that meter vector to screen pixels
		n pixelVector = game.getScene().renderer.a(v);
		// Set the x and y position to match the physics body
		this.x = pixelVector.a_3;
		this.y = pixelVector.b;
		// Convert the angle of the physics into degrees
		this.angle = (float) (body.c() / 3.14f * 180);
		
		body.b( this.drawable );
		
		// Let the body sleep once it has (almost) stopped moving
		if( body.f() <= 0.001 && body.e().d() <= 0.001 )			
		{		
			body.a( false );
		}
		else
		{
			body.a(true);
		}			
	}

	public abstract void update(double deltaTime);
	public abstract void draw();
	
	 /** Removes the physics body from the world and clears the image. */
	@Override
	public final void clearImage()
	{
		// The body is removed only while physics is enabled. The image is cleared in every case and the
		// body field is kept.
		if( this.game.isPhysicsEnabled() && this.body != null)
		{
			game.getScene().world.a(this.body);    
		}
		this.image = null;
	}  
}
