/*
 * Callback passed to the StartApp ad load; when built with showOnLoad set, a() asks the owning
 * manager's game to create a screen.
 */
package com.AT.Game.ads;

import com.startapp.android.publish.e_2;

final class AdLoadCallback implements e_2
{
	final AdShowTask task;
	private final boolean showOnLoad;

	AdLoadCallback(AdShowTask task, boolean showOnLoad)
	{
		this.task = task;
		this.showOnLoad = showOnLoad;
	}

	@Override
	public void a() 
	{
		if(showOnLoad)
			task.owner.game.createScreen();
	}
}
