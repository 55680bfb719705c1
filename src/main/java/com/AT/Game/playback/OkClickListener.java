package com.AT.Game.playback;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
   final RateDialogRunnable outer;

   OkClickListener(RateDialogRunnable runnable) {
      this.outer = runnable;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      RateDialogRunnable runnable = this.outer;
      // Opens the market page; the dialog closes by itself after a button press.
      runnable.outer.openMarketPage();
   }
}
