package com.AT.api;

import android.view.View;

import com.AT.AndroidEnginer.Scene;
import com.AT.Game.Extent.GameScreen;

/**
 * setString and getString2 take an int key, while setInt takes a String key.
 */
public interface GameHost {
	//Methods
	public FileStorage getFileStorage();
	
	public RenderMode getRenderMode();

	public boolean isRunning();
	
	public int getFrameRate();
	
	public Scene getSoundManager();

	public GameScreen getExtent();

	public GlRenderer getRenderer();

	public void setString(int key, String value);
	
	public void setInt(String key, int value);

	public String getString2(int key);
	
	public Screen getCurrentScreen();
	
	public Screen getPendingScreen();
	
	public TouchInput getTouchInput();
	
	public void AddSubView(View view);
}
