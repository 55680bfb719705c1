/*
 * Shows a logo until more than one second of draw time has passed, then creates the playback and
 * equalizer screens in the game's extent. Time is counted in draw, not update, and pausing marks
 * the logo as no longer alive.
 */
package com.AT.Game.playback;

import engine.core.graphics.Point2D;

import android.app.Activity;
import android.content.Intent;

import com.AT.AndroidEnginer.AndroidGame;
import com.AT.Game.LogoSprite;
import com.AT.api.Screen;

public final class SplashScreen extends Screen {
   private float elapsed = 0.0F;
   private LogoSprite logo;

   public SplashScreen(AndroidGame game, Activity activity, String name) {
      super(game, activity, name);
      this.logo = new LogoSprite(game, this);
      this.addSprite(this.logo);
      // Music starts and the listener moves to the origin only while physics is enabled.
      if(game.isPhysicsEnabled()) {
         game.getScene().getMusic().play();
         game.getScene().getListener().setPosition(new Point2D(0.0F, 0.0F));
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
   }

   @Override
   public final void onPause() {
      this.logo.alive = false;
   }

   @Override
   public final void onEnter() {
   }

   @Override
   public final void onEvent(String event) {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void draw(float delta) {
      this.elapsed += delta;
      // After one second, load the resources once and create the main screens
      if(this.elapsed > 1.0F) {
         // Each draw past the threshold repeats this check: while the extent reports not disposed,
         // it loads sprites, builds new playback and settings screens and enters the playback
         // screen; once it reports disposed, it switches to the stored playback screen instead.
         if(!this.game.getExtent().isDisposed()) {
            this.game.getExtent().loadSprites();
            this.extent = this.game.getExtent();
            this.extent.playbackScreen = new PlaybackScreen(this.game, this.activity, "GamePlayScreen");
            this.extent.settingsScreen = new EqualizerSettingsScreen(this.game, this.activity, "GameSettingsScreen");
            this.extent.playbackScreen.onEnter();
         } else {
            this.game.setScreen(this.extent.playbackScreen);
         }
      }

   }

   @Override
   public final void update(float delta) {
   }
}
