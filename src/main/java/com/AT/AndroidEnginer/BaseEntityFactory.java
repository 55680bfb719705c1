/*
 * Base for factories that build sprites. createSprite decides how the image is obtained from the
 * host's render mode and then fills in the frame layout. dispose only sets the flag that
 * isDisposed reports.
 */
package com.AT.AndroidEnginer;

import com.AT.api.GameHost;
import com.AT.api.PixelFormat;
import com.AT.api.RenderMode;

public abstract class BaseEntityFactory 
{
	private boolean disposed;
	protected GameHost game;	
	
	public BaseEntityFactory(GameHost game)
	{
		disposed = false;		
		this.game = game;
	}

	public final Sprite createSprite(String asset, int frameWidth, int frameHeight, int columns, int frameCount)
	{
		Sprite sprite = new Sprite();

		// In fast-render mode the asset is decoded to a bitmap, and in OpenGL ES mode only a
		// texture id is looked up. In any other mode neither image nor textureId is set.
		if( game.getRenderMode() == RenderMode.RENDERERMODE_FASTRENDER)
		{			
			sprite.image = game.getRenderer().loadTexture(asset, PixelFormat.ARGB8888);		
		}
		else if( game.getRenderMode() == RenderMode.RENDERERMODE_OPENGLES) 
		{
			sprite.textureId = game.getRenderer().findTexture(asset);
		}

		sprite.columns =  columns;
		sprite.frameCount = frameCount;
		sprite.frameWidth = frameWidth;
		sprite.frameHeight = frameHeight;		
		// Every sprite starts at frame rate 5 and frame time 0, whatever the arguments.
		sprite.frameRate = 5;
		sprite.frameTime = 0;	

		return sprite;
	}

	public final boolean isDisposed() 
	{ 
		return disposed; 
	}

	public final void dispose() 
	{
		disposed = true; 
	}
}
