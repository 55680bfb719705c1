package com.AT.Game.playback;

import android.content.DialogInterface;

final class CancelRateClickListener implements DialogInterface.OnClickListener {
   final RateDialogTask outer;

   CancelRateClickListener(RateDialogTask task) {
      this.outer = task;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Dismisses the dialog before the game finishes.
      dialog.cancel();
      this.outer.screen.game.finish();
   }
}
