package com.AT.Game.playback;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
   final RateDialogRunnable runnable;

   OkClickListener(RateDialogRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Opens the market page; the dialog closes by itself after a button press.
      this.runnable.screen.openMarketPage();
   }
}
