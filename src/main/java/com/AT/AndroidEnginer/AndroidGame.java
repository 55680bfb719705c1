/*
 * Abstract base activity that builds the engine's subsystems and relays Android lifecycle events
 * to them and to the current screen. onCreate sets a fullscreen portrait window and calls the
 * subclass's initGame before the renderer is chosen, so a setRenderMode call there decides which
 * view and renderer get built. It then creates the file, sound and touch services, the optional
 * physics world, the GameScreen and the AdManager. onPause and onResume forward to the render
 * view, the current screen, the physics world and the ads. setScreen swaps screens at run time,
 * and getters expose each subsystem to screens and sprites.
 */
package com.AT.AndroidEnginer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.AT.Game.Extent.GameScreen;
import com.AT.Game.ads.AdManager;
import com.AT.Game.ads.AdProvider;
import com.AT.Mp3Player3DUnlocked.R;
import com.AT.api.FileStorage;
import com.AT.api.GameHost;
import com.AT.api.GlRenderer;
import com.AT.api.TouchInput;
import com.AT.api.Lifecycle;
import com.AT.api.Marker;
import com.AT.api.RenderMode;
import com.AT.api.Screen;

public abstract class AndroidGame extends Activity implements a.a.a.c, GameHost{
    /**
     * Static, so it is shared by every instance; it is read only when onCreate builds the
     * AdManager, so a change affects activities created afterwards.
     */
    static AdProvider adType = AdProvider.AdMob;
    public static void setAdType(AdProvider pProvider){
        adType = pProvider;
    }
	

	Screen screen;
	View renderView;
	
	GlRenderer graphics;
	FileStorage fileIO;
	Marker soundManager;
	TouchInput input;
    Scene scene;
    /**
     * Read once by the switch in onCreate, so a change after onCreate has no effect on which view
     * and renderer exist.
     */
    RenderMode renderMode = RenderMode.RENDERERMODE_FASTRENDER; 
    boolean physicsEnabled = false;
    boolean adsEnabled = false;
    int screenWidth = 0; int screenHeight = 0;
    
    GameScreen extent;
    a.a.a.d debugDraw;
    a.a.d.k world;
    ViewGroup.LayoutParams layoutParams;
    LinearLayout mainLayout,adLayout;
    
    AdManager adManager;
	public final GameScreen getExtent() {return extent;}
    
    public abstract void initGame();
    public abstract void createScreen();
    
    /**
     * Added views go into the ad layout, not the main layout that holds the render view.
     */
    public void AddSubView(View pView){
        this.adLayout.addView(pView); 
    }
    public void RemoveSubView(View pView){
        this.adLayout.removeView(pView);
    }
    
    /**
     * Reads from the private preferences file named by the share_file resource, keyed by the text
     * of the given string resource; a missing key returns an empty string.
     */
    public final String getPreference(int id){
	    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.share_file), MODE_PRIVATE);
	    return sharedPreferences.getString(getString(id), "");
	}
	
	/**
	 * commit writes synchronously, so the value is stored before this method returns.
	 */
	public final void setPreference(int id, String value){
	    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.share_file), MODE_PRIVATE);
	    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
	    sharedPreferencesEditor.putString(getString(id), value);
	    sharedPreferencesEditor.commit();
	}
	
    public final void setRenderMode(RenderMode pMode){
        this.renderMode = pMode;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        screen.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * When no screen exists yet, the subclass's createScreen is asked for one before the Back
     * event is forwarded.
     */
    public void onBackPressed(){
        if(screen == null)
            this.createScreen();
        screen.onEvent("Back");
    }
    
    public void onCreate(Bundle pSavedInstanceState){
        super.onCreate(pSavedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        
        // The frame buffer is 1280x720 when the configuration reports landscape and 720x1280
        // otherwise; the scale factors below compare it with the display.
        int frameBufferWidth = isLandscape ? 1280 : 720;
        int frameBufferHeight = isLandscape ? 720 : 1280; 
        
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
                
        // Scale maps display pixels to frame-buffer pixels: on a 1080-pixel-wide display scaleX is
        // 720 / 1080 ≈ 0.667, so a touch at x 540 becomes 360.
        float scaleX = (float) frameBufferWidth / screenWidth;
        float scaleY = (float) frameBufferHeight / screenHeight;
        
        // Runs before the content view and the render-mode switch, so settings the subclass makes
        // here apply to this setup.
        this.initGame();
        setContentView(R.layout.main_activity);
            
        this.layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        
        mainLayout = (LinearLayout) findViewById(R.id.LinearLayout);
        adLayout = (LinearLayout) findViewById(R.id.AdLayout);
        
        // Any mode other than these two leaves renderView and graphics null.
        switch(renderMode){
        case RENDERERMODE_FASTRENDER:
            // Fast-render mode draws into this off-screen 32-bit bitmap, which GameView stretches
            // over its surface every frame.
            Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth,
                    frameBufferHeight, Config.ARGB_8888); 
            renderView = new GameView(this, frameBuffer);
            
            graphics = new AndroidGraphics(getAssets(), frameBuffer);
            break;
        case RENDERERMODE_OPENGLES:
            renderView = new GameView2(this);
            // The frame-buffer size is what GLGraphics uses to move the drawing origin to the
            // centre.
            graphics = new GLGraphics(getAssets(), (GLSurfaceView)renderView, frameBufferWidth, frameBufferHeight);
            break;
        default:

            break;
        }    
        
        fileIO = new FileIO(this);
        soundManager = new SoundManager(this);
        // Input attaches to renderView, so it must be built after the switch has created the view.
        input = new AndroidInput(this, renderView, frameBufferWidth, frameBufferHeight, scaleX, scaleY);   
        // The world gets gravity (0, -9.8), a debug drawer wired to the current renderer, and this
        // activity; Scene then wraps the world and drawer.
        if(physicsEnabled){
            debugDraw = new PrimitiveRenderer(new a.a.c.f());
            ((PrimitiveRenderer)debugDraw).setGraphics(graphics);
            a.a.c.n gravity = new a.a.c.n(0.0f,-9.8f);
            world = new a.a.d.k(gravity);
            world.a();
            world.g();
            world.b();
            world.d();
            world.e();
            world.a(debugDraw);
            world.a(this);
            scene = new Scene(world, debugDraw);
        }
        
        extent = new GameScreen(this);
        
        // Only fast-render mode fetches a starting screen here; in other modes screen is still
        // null after onCreate.
        if(renderMode == RenderMode.RENDERERMODE_FASTRENDER)
            screen = getPendingScreen();
        // Index -1 appends the render view after any existing children of the main layout.
        mainLayout.addView(renderView, -1);   
        
        // Built last; onPause and onResume call adManager without a null check, so they rely on
        // onCreate having finished.
        adManager = new AdManager(this, this, adType);
    }
    
    public void onDestroy(){
        super.onDestroy();
        // The accelerometer listener holds this activity, so it is let go with it.
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(((AndroidInput) input).sensor);
    }
    
    /**
     * The render view is paused first; for GameView that stops and joins the render thread before
     * the screen pauses.
     */
    public void onPause(){
        super.onPause();
        
        ((Lifecycle)renderView).onPause();
        
        // The screen saves its state in its own onPause; onResume below calls its onResume.
        if(screen != null) {
            screen.onPause();
        }
        
        // world is only built when physics is on, so every world call is guarded by the same flag.
        if(physicsEnabled)
            world.a(false);
        
        adManager.onPause();
    }
    
    /**
     * The screen resumes before the render view restarts its loop, so the loop's first update sees
     * a resumed screen.
     */
    public void onResume(){
        super.onResume();
        
        if(screen != null)screen.onResume();
        
        ((Lifecycle)renderView).onResume();
        
        if(physicsEnabled)
            world.a(true);
        
        adManager.onResume();
    }
    
    public void onSaveInstanceState(Bundle savedInstanceState) {
      super.onSaveInstanceState(savedInstanceState);
    }
    
    public final TouchInput getTouchInput(){
        return input;
    }
    
    /**
     * The old screen is paused without a check, so a current screen must already exist. The new
     * screen gets onResume and a zero-length update before it becomes current.
     */
    public final void setScreen(Screen pScreen){
      if(pScreen == null) throw new IllegalArgumentException("Screen must not be null");
      screen.onPause();
      
      pScreen.onResume();
      
      pScreen.update(0);
      // Assigned last, so the render thread, which reads the current screen on every pass, keeps
      // using the old screen until the new one is ready.
      screen = pScreen;
    }
    
    public final FileStorage getFileStorage(){
        return fileIO;
    }

    public final GlRenderer getRenderer(){
        return graphics;
    }
    
    public final RenderMode getRenderMode(){
        return renderMode;
    }
    
    /**
     * Must run before onCreate's physics block to keep the world from being built; a later call
     * only stops the pause, resume and per-frame physics steps.
     */
    public final void disablePhysics(){
        physicsEnabled = false;
    }
    
    
	/**
	 * Toasts appear only after enableAds; runOnUiThread lets this be called from the render
	 * thread.
	 */
	public final void showMessage(final String pToast, final int pDuration) {
	    if(this.adsEnabled)
	        this.runOnUiThread(new ToastRunnable(this, this, pToast, pDuration));  
	}
	
	public final int getScreenHeight(){
	    return screenHeight;
	}
	
    public final AdManager getAdManager() {
        return adManager;
    }
    
	public final Scene getScene() {
		return scene;
	}
    
	public final boolean isPhysicsEnabled() {
		return physicsEnabled;
	}
	
    public final void enableAds() {
        adsEnabled = true;
    }
	
	public final Screen getCurrentScreen() {
		return screen;
	}
}
