/*
 * Dialog button handler that only cancels the dialog; onClick does not read the stored runnable.
 */
package com.AT.Game.playback;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
   final RateDialogRunnable runnable;

   ExitClickListener(RateDialogRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
