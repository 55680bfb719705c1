/*
 * Builds and shows the rate prompt when run. The dialog cannot be dismissed by the back key or an
 * outside touch; the negative OK button goes to OkClickListener and the positive Exit button to
 * ExitClickListener.
 */
package com.AT.Game.playback;

import android.app.AlertDialog;

final class RateDialogRunnable implements Runnable {
   final PlaybackScreen screen;

   RateDialogRunnable(PlaybackScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      AlertDialog.Builder builder = (new AlertDialog.Builder(this.screen.game)).setTitle("You want rate 3D Player 5 stars?").setMessage("Please rate 3D Mp3 Player if you like it! It just will take a few seconds.And if you have any problems you can tell me by comment way!Thanks for helping me!");
      builder.setCancelable(false).setNegativeButton("OK", new OkClickListener(this)).setPositiveButton("Exit", new ExitClickListener(this));
      AlertDialog dialog = builder.create();
      dialog.show();
   }
}
