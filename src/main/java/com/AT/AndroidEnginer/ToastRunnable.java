/*
 * Holds a message and duration and shows them as a Toast when run; run uses only the context,
 * message and duration, not game.
 */
package com.AT.AndroidEnginer;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable 
{
	final AndroidGame game;
	private Context context;
	private String message;
	private int duration;

	ToastRunnable(AndroidGame game, Context context, String message, int duration)
	{
		super();
		this.game = game;
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() 
	{
		// The duration is passed straight to Toast.makeText.
		Toast.makeText(context, message, duration).show();				
	}
}
