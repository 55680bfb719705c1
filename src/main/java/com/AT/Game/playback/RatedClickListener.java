package com.AT.Game.playback;

import android.content.DialogInterface;

import com.AT.Mp3Player3DUnlocked.R;

/**
 * Button handler on the rate dialog. It opens the market page and marks the screen rated, then
 * stores its rated value as text under R.string.rated.
 */
final class RatedClickListener implements DialogInterface.OnClickListener {
   final RateDialogTask outer;

   RatedClickListener(RateDialogTask task) {
      this.outer = task;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      RateDialogTask task = this.outer;
      task.screen.openMarketPage();
      task = this.outer;
      task.screen.markRated();
      this.outer.screen.game.setPreference(R.string.rated, (new StringBuilder(String.valueOf(this.outer.screen.rated))).toString());
   }
}
