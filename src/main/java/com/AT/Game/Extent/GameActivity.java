package com.AT.Game.Extent;

import com.AT.AndroidEnginer.AndroidGame;
import com.AT.Game.ads.AdProvider;
import com.AT.Game.playback.SplashScreen;
import com.AT.api.RenderMode;
import com.AT.api.Screen;

public class GameActivity extends AndroidGame {

	@Override
	public final void createScreen() {
		// Finishing here closes the activity as soon as the engine asks it to create a screen.
		finish();
	}

	 	@Override
	    public final void initGame()
	    {
			setRenderMode(RenderMode.RENDERERMODE_OPENGLES);
			disablePhysics();
			enableAds();
			setAdType(AdProvider.None);
	    }
	    
	    @Override
		public final Screen getPendingScreen()
	    {
			return new SplashScreen(this, this, "LoadingScreen");		
	    }

	    
	    @Override
		public void onDestroy() 
	    {   
	    	// Cleanup runs only when a track exists, and always before super.onDestroy: the track is
	    	// stopped, its effects released, then its player.
	    	if(getExtent().audioEffects != null) {   
	    	getExtent().audioEffects.stop();
	    	getExtent().audioEffects.release();
	    	getExtent().audioEffects.getMediaPlayer().release();
	  	  }
	    	super.onDestroy();
	  	}


}
