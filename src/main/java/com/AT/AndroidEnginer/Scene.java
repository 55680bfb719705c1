package com.AT.AndroidEnginer;

import a.a.a.d;
import a.a.d.a_2;
import a.a.d.k;

import com.AT.api.AudioEffects;

/**
 * Holds the physics world and its debug renderer, plus one collision listener bound to this scene.
 */
public final class Scene
{
	/**
	 * Starts as null.
	 */
	public a_2 selected;

	a.a.b.a_2 cache;
	d renderer;
	k world;
	
	CollisionListener collider;
	/**
	 * The track that plays while the scene runs; null until the game that runs physics sets it.
	 */
	public AudioEffects music;
	Scene(k world, d renderer )
	{
		// Keep references to the world and the renderer
		this.selected  = null;        	
		this.renderer = renderer;       
		this.world = world;
		
		this.cache = new a.a.b.a_2();
		
		collider = new CollisionListener(this);
	}
	
	 /**
     * Gets the renderer.
     *
     * @return the renderer
     */
    public d getRenderer()
    {
    	return renderer;
    }

    public AudioEffects getMusic()
    {
    	return music;
    }

    /**
     * Gets the listener, whose query point follows the listener's position.
     */
    public CollisionListener getListener()
    {
    	return collider;
    }

    /**
     * Gets the world.
     *
     * @return the world
     */
    public k getWorld()
    {
    	return world;
    }
}
