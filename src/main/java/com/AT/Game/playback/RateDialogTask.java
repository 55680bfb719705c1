/*
 * Shows the rating prompt as an AlertDialog on the screen's game activity. PlaybackScreen runs it
 * on the UI thread when TurnOff is pressed before rating.
 */
package com.AT.Game.playback;

import android.app.AlertDialog;

final class RateDialogTask implements Runnable {
	final PlaybackScreen screen;

	RateDialogTask(PlaybackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this.screen.game)

		.setTitle("You want rate 3D Player 5 stars?")
				.setMessage(
						"Please rate 3D Mp3 Player if you like it! It just will take a few seconds."
								+ "And if you have any problems you can tell me by comment way!"
								+ "Thanks for helping me!");

		// The dialog cannot be cancelled, so only OK or Exit closes it.
		alertDialogBuilder.setCancelable(false)
				.setPositiveButton("OK", new RatedClickListener(this))
				.setNegativeButton("Exit", new CancelRateClickListener(this));

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
}
