package com.AT.api;

import android.view.View;

import com.AT.AndroidEnginer.Scene;
import com.AT.Game.Extent.GameScreen;

/**
 * setPreference and getPreference key a stored string by a string resource id; showMessage shows
 * a toast for the given duration.
 */
public interface GameHost {
	//Methods
	public FileStorage getFileStorage();
	
	public RenderMode getRenderMode();

	public boolean isPhysicsEnabled();
	
	public int getScreenHeight();
	
	public Scene getScene();

	public GameScreen getExtent();

	public GlRenderer getRenderer();

	public void setPreference(int key, String value);
	
	public void showMessage(String text, int duration);

	public String getPreference(int key);
	
	public Screen getCurrentScreen();
	
	public Screen getPendingScreen();
	
	public TouchInput getTouchInput();
	
	public void AddSubView(View view);
}
