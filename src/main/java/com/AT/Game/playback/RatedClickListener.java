package com.AT.Game.playback;

import android.content.DialogInterface;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Button handler on the rate dialog. It opens the market page and marks the screen rated, then
 * stores its rated value as text under R.string.rated.
 */
final class RatedClickListener implements DialogInterface.OnClickListener {
   final RateDialogTask task;

   RatedClickListener(RateDialogTask task) {
      this.task = task;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.task.screen.openMarketPage();
      this.task.screen.markRated();
      this.task.screen.game.setPreference(R.string.rated, String.valueOf(this.task.screen.rated));
   }
}
