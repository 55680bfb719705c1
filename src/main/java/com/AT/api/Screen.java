/*
 * Base for game screens. It holds the game, the activity, a name and the game's extent, plus a
 * list of entities. addSprite marks each entity unsuspended and drawable before listing it.
 * Subclasses supply entry, update, draw, events, pause, resume and activity-result handling.
 */
package com.AT.api;

import android.app.Activity;
import android.content.Intent;

import com.AT.AndroidEnginer.AndroidGame;
import com.AT.AndroidEnginer.GameEntity;
import com.AT.Game.Extent.GameScreen;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen {
	//Variables
	public final AndroidGame game; //The Game Instance
	protected final Activity activity;
	protected Screen parentScreen = null;
	protected String name = "";
	protected GameScreen extent = null;
	private List sprites = new ArrayList();
	
	//Constructors
	public Screen(AndroidGame theGame, Activity theActivity, String name) {
		this.game = theGame;
		this.activity = theActivity;
		this.name = name;
		// The extent is read once here, so a later change on the game is not seen by this screen.
		extent = game.getExtent();
	}
	
	//Busy-waits for about 100 ms
	public static void sleepBriefly() {
		long origMS = System.currentTimeMillis();
		
		while (true) {			
			// The loop exits only once more than 100 ms have passed, holding the calling thread
			// busy until then.
			if (System.currentTimeMillis() - origMS > 100)
				break;
		}
	}
	
	//Public Methods
	public abstract void onEnter();
	public abstract void update(float deltaTime);
	
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public final void addSprite(GameEntity entity) {
		entity.suspended = false;
		entity.drawable = true;
		sprites.add(entity);
	}

	public abstract void onEvent(String name);
	public abstract void onResume();
	public abstract void draw(float deltaTime);
	public abstract void onPause();
	
	/**
	 * Returns the live list, not a copy, so changes made by callers change this screen's entities.
	 */
	public final List getSprites() {
		return sprites;
	}
}
