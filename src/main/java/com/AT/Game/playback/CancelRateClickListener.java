/*
 * Handles a dialog button press by cancelling the dialog and then finishing the activity held by
 * the task's screen.
 */
package com.AT.Game.playback;

import android.content.DialogInterface;

final class CancelRateClickListener implements DialogInterface.OnClickListener {
   final RateDialogTask task;

   CancelRateClickListener(RateDialogTask task) {
      this.task = task;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
      this.task.screen.game.finish();
   }
}
