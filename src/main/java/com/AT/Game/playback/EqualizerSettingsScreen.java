/*
 * Builds a grid of toggles, sliders and labels for the audio effects and keeps three copies of
 * their settings in step: the live AudioEffects object, this screen's fields together with the
 * shared settingsStore, and the saved file. onResume reads the file into the fields and pushes
 * them into the effects. onEnter copies the effects back onto the widgets, and onEvent applies a
 * button press to the effects and then calls onEnter to refresh. onPause reads the effects back,
 * mirrors them into settingsStore and rewrites the file. Each direct use of audioEffects here is
 * guarded by a null check.
 */
package com.AT.Game.playback;

import android.app.Activity;
import android.content.Intent;

import com.AT.AndroidEnginer.AndroidGame;
import com.AT.Game.AudioEffectPresets;
import com.AT.Game.AudioEffectSlider;
import com.AT.Game.BassBoostSlider;
import com.AT.Game.EqualizerBandSlider;
import com.AT.Game.TextLabel;
import com.AT.Game.ToggleButton;
import com.AT.Game.VirtualizerSlider;
import com.AT.Game.ui.GridLayout;
import com.AT.Game.ui.ShadeButton;
import com.AT.api.AudioEffects;
import com.AT.api.Screen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Settings screen for the equalizer, bass boost, virtualizer and reverb. Values persist across
 * sessions in a twelve-line text file written by onPause and read by loadSettings.
 */
public final class EqualizerSettingsScreen extends Screen {
   private AudioEffectSlider audioEffect;
   private BassBoostSlider bassBoost;
   /**
    * Declared before bands and bandLevels, so those arrays get this length.
    */
   private int bandCount = 5;
   private EqualizerBandSlider[] bands = new EqualizerBandSlider[this.bandCount];
   /**
    * Starting strength for bass boost, and likewise virtStrength below; onResume applies these
    * when loadSettings has not replaced them, for example when no saved file exists yet.
    */
   private short bassStrength = 300;
   private boolean bassEnabled = true;
   private ToggleButton bbToggle;
   /**
    * The same array object is handed to settingsStore.bandLevelsOut, so later writes to these
    * elements are also seen through settingsStore.
    */
   private short[] bandLevels = new short[this.bandCount];
   /**
    * Shared holder from the game's extent; loadSettings and onPause copy each saved value into it
    * except presetIndex.
    */
   private AudioEffectPresets settingsStore;
   private short virtStrength = 300;
   private VirtualizerSlider virtualizer;
   /**
    * -1 means no preset chosen yet: onEnter then leaves the preset label alone, and the first
    * EQPreset press moves it to preset 0.
    */
   private short presetIndex = -1;
   /**
    * Result of the last loadSettings call; onResume restores band levels only when it is true.
    */
   private boolean loaded = false;
   private TextLabel eqPresetButton;
   private ShadeButton presetSelector;
   private ToggleButton eqToggle;
   private ToggleButton rvToggle;
   private boolean reverbEnabled = false;
   private boolean eqEnabled = true;
   private GridLayout layout = new GridLayout(15, 87, 80);
   private boolean virtEnabled = true;
   private ToggleButton vtToggle;

   public EqualizerSettingsScreen(AndroidGame game, Activity activity, String name) {
      super(game, activity, name);
      this.settingsStore = this.game.getExtent().audioPresets;
      TextLabel label = new TextLabel(game, this, "Audio Effects Settings", 1.0F);
      this.layout.addItem(label, 3, 14);
      this.addSprite(label);
      this.eqToggle = new ToggleButton(game, this, "OnOffEQ", game.getExtent().onButton, 1.0F);
      this.layout.addItem(this.eqToggle, 1, 13);
      this.addSprite(this.eqToggle);
      label = new TextLabel(game, this, "E Q: On/Off", 0.6F);
      this.layout.addItem(label, 0, 13);
      this.addSprite(label);
      this.presetSelector = new ShadeButton(game, this, "EQPreset", game.getExtent().onButton, 1.0F);
      this.layout.addItem(this.presetSelector, 5, 13);
      this.addSprite(this.presetSelector);
      this.eqPresetButton = new TextLabel(game, this, "E Q Preset", 0.6F);
      this.layout.addItem(this.eqPresetButton, 6, 13);
      this.addSprite(this.eqPresetButton);

      // Band sliders get indices 0 to 4 and the third layout coordinate 12 - band, so band 0 sits
      // at 12 and band 4 at 8, between the EQ controls at 13 and the bass toggle at 6.
      for(int band = 0; band < this.bandCount; ++band) {
         this.bands[band] = new EqualizerBandSlider(game, this, "Band" + band, (short)band);
         this.layout.addItem(this.bands[band], 3, 12 - band);
         this.addSprite(this.bands[band]);
      }

      this.bbToggle = new ToggleButton(game, this, "OnOffBB", game.getExtent().onButton, 1.0F);
      this.layout.addItem(this.bbToggle, 1, 6);
      this.addSprite(this.bbToggle);
      label = new TextLabel(game, this, "B B: On/Off", 0.6F);
      this.layout.addItem(label, 0, 6);
      this.addSprite(label);
      this.bassBoost = new BassBoostSlider(game, this, "BassBoost");
      this.layout.addItem(this.bassBoost, 3, 5);
      this.addSprite(this.bassBoost);
      this.vtToggle = new ToggleButton(game, this, "OnOffVT", game.getExtent().onButton, 1.0F);
      this.layout.addItem(this.vtToggle, 1, 4);
      this.addSprite(this.vtToggle);
      label = new TextLabel(game, this, "V T: On/Off", 0.6F);
      this.layout.addItem(label, 0, 4);
      this.addSprite(label);
      this.virtualizer = new VirtualizerSlider(game, this, "Virtualizer");
      this.layout.addItem(this.virtualizer, 3, 3);
      this.addSprite(this.virtualizer);
      this.rvToggle = new ToggleButton(game, this, "OnOffRV", game.getExtent().onButton, 1.0F);
      this.layout.addItem(this.rvToggle, 1, 2);
      this.addSprite(this.rvToggle);
      label = new TextLabel(game, this, "3D Effect", 0.6F);
      this.layout.addItem(label, 0, 2);
      this.addSprite(label);
      this.audioEffect = new AudioEffectSlider(game, this, "AudioEffect");
      this.layout.addItem(this.audioEffect, 3, 1);
      this.addSprite(this.audioEffect);

      // Scale starts at 0 so that update can grow the layout in; the shared background is also
      // moved back to the origin.
      this.layout.setScale(0.0D);
      game.getExtent().mediaPlayerBg.y = 0.0D;
      game.getExtent().mediaPlayerBg.x = 0.0D;
   }

   // Reads the saved settings, one value per line; returns true only if all of them were read
   private boolean loadSettings() {
      BufferedReader reader = null;
      try {
         // Line order must match onPause: EQ flag, five band levels, preset index, bass flag,
         // bass strength, virtualizer flag, virtualizer strength, reverb flag.
         reader = new BufferedReader(new InputStreamReader(this.game.getFileStorage().openInput(".jkg3dPlayerSettings")));
         String line = reader.readLine();
         // A missing or empty first line counts as no usable file, and no field is changed.
         if(line == null || line.equalsIgnoreCase("")) {
            return false;
         }

         // Boolean(String) yields true only for the text true in any letter case; any other text
         // reads as false instead of failing.
         this.eqEnabled = (new Boolean(line)).booleanValue();

         for(int band = 0; band < this.bandCount; ++band) {
            // A missing line makes new Short(null) throw NumberFormatException, as does text
            // outside -32768 to 32767; fields already assigned keep their new values even though
            // the method then returns false.
            this.bandLevels[band] = (new Short(reader.readLine())).shortValue();
         }

         this.presetIndex = (new Short(reader.readLine())).shortValue();
         this.bassEnabled = (new Boolean(reader.readLine())).booleanValue();
         this.bassStrength = (new Short(reader.readLine())).shortValue();
         this.virtEnabled = (new Boolean(reader.readLine())).booleanValue();
         this.virtStrength = (new Short(reader.readLine())).shortValue();
         this.reverbEnabled = (new Boolean(reader.readLine())).booleanValue();
         // settingsStore is only updated once every line has parsed, so a partial file leaves it
         // untouched.
         this.settingsStore.equalizerActive = this.eqEnabled;
         this.settingsStore.bandLevelsOut = this.bandLevels;
         this.settingsStore.bassBoostActive = this.bassEnabled;
         this.settingsStore.bassStrengthOut = this.bassStrength;
         this.settingsStore.virtualizerActive = this.virtEnabled;
         this.settingsStore.virtualizerStrengthOut = this.virtStrength;
         this.settingsStore.threeDActive = this.reverbEnabled;
         return true;
      } catch (IOException e) {
         return false;
      } catch (NumberFormatException e) {
         return false;
      } finally {
         if(reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               // nothing to do if closing fails
            }
         }
      }
   }

   @Override
   public final void draw(float delta) {
      // Draws only the shared media-player background from this method.
      this.game.getExtent().mediaPlayerBg.updateAndDraw(this.game, delta);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
   }

   @Override
   public final void onPause() {
      // Nothing is saved while audioEffects is null; the layout scale is still reset below.
      AudioEffects effects = this.game.getExtent().audioEffects;
      if(effects != null) {
         // Values come from the live effects rather than from the widgets, so what the effects
         // report at pause time is what gets stored.
         this.eqEnabled = effects.getEqualizer().getEnabled();

         for(int band = 0; band < this.bandCount; ++band) {
            this.bandLevels[band] = effects.getEqualizer().getBandLevel((short)band);
         }

         this.presetIndex = effects.getEqualizer().getCurrentPreset();
         this.bassEnabled = effects.getBassBoost().getEnabled();
         this.bassStrength = effects.getBassBoost().getRoundedStrength();
         this.virtEnabled = effects.getVirtualizer().getEnabled();
         this.virtStrength = effects.getVirtualizer().getRoundedStrength();
         this.reverbEnabled = effects.getReverb().getEnabled();
         this.settingsStore.equalizerActive = this.eqEnabled;
         this.settingsStore.bandLevelsOut = this.bandLevels;
         this.settingsStore.bassBoostActive = this.bassEnabled;
         this.settingsStore.bassStrengthOut = this.bassStrength;
         this.settingsStore.virtualizerActive = this.virtEnabled;
         this.settingsStore.virtualizerStrengthOut = this.virtStrength;
         this.settingsStore.threeDActive = this.reverbEnabled;
         BufferedWriter writer = null;

         try {
            // The file is rewritten in full on each pause; string concatenation turns flags into
            // true or false and shorts into decimal text, the forms loadSettings parses back.
            writer = new BufferedWriter(new OutputStreamWriter(this.game.getFileStorage().openOutput(".jkg3dPlayerSettings")));
            writer.write(this.eqEnabled + "\n");

            for(int band = 0; band < this.bandCount; ++band) {
               writer.write(this.bandLevels[band] + "\n");
            }

            writer.write(this.presetIndex + "\n");
            writer.write(this.bassEnabled + "\n");
            writer.write(this.bassStrength + "\n");
            writer.write(this.virtEnabled + "\n");
            writer.write(this.virtStrength + "\n");
            writer.write(this.reverbEnabled + "\n");
         } catch (IOException e) {
            // settings are simply not saved if writing fails
         } finally {
            if(writer != null) {
               try {
                  writer.close();
               } catch (IOException e) {
                  // nothing to do if closing fails
               }
            }
         }
      }

      // Reset so that the layout grows in again from zero the next time this screen updates.
      this.layout.setScale(0.0D);
   }

   @Override
   public final void onEnter() {
      // Sliders refresh themselves first; the toggles are then set from each effect's enabled
      // state.
      for(int band = 0; band < this.bandCount; ++band) {
         this.bands[band].syncWithEffect();
      }

      this.bassBoost.syncWithEffect();
      this.virtualizer.syncWithEffect();
      this.audioEffect.syncWithEffect();
      AudioEffects effects = this.game.getExtent().audioEffects;
      if(effects != null) {
         this.eqToggle.setSelected(effects.getEqualizer().getEnabled());
         this.bbToggle.setSelected(effects.getBassBoost().getEnabled());
         this.vtToggle.setSelected(effects.getVirtualizer().getEnabled());
         this.rvToggle.setSelected(effects.getReverb().getEnabled());
         // With presetIndex still -1 the preset label keeps its current text.
         if(this.presetIndex != -1) {
            this.eqPresetButton.setText(effects.getEqualizer().getPresetName(this.presetIndex));
         }
      }

   }

   @Override
   public final void onEvent(String event) {
      // Event names are compared ignoring case, so OnOffVt and OnOffRv below match the OnOffVT and
      // OnOffRV names given to the toggles.
      if(event.equalsIgnoreCase("Back")) {
         this.game.setScreen(this.game.getExtent().playbackScreen);
      } else if(event.equalsIgnoreCase("OnOffBB")) {
         if(this.game.getExtent().audioEffects != null) {
            this.game.getExtent().audioEffects.getBassBoost().setEnabled(this.bbToggle.isSelected());
            // onEnter re-reads every effect so that all toggles and sliders reflect the change.
            this.onEnter();
         }
      } else if(event.equalsIgnoreCase("OnOffEQ")) {
         if(this.game.getExtent().audioEffects != null) {
            this.game.getExtent().audioEffects.getEqualizer().setEnabled(this.eqToggle.isSelected());
            // Turning the equalizer on also turns the virtualizer on; turning it off leaves the
            // virtualizer as it was.
            if(this.eqToggle.isSelected()) {
               this.game.getExtent().audioEffects.getVirtualizer().setEnabled(this.eqToggle.isSelected());
            }

            this.onEnter();
         }
      } else if(event.equalsIgnoreCase("OnOffVt")) {
         if(this.game.getExtent().audioEffects != null) {
            this.game.getExtent().audioEffects.getVirtualizer().setEnabled(this.vtToggle.isSelected());
            this.onEnter();
         }
      } else if(event.equalsIgnoreCase("OnOffRv")) {
         if(this.game.getExtent().audioEffects != null) {
            this.game.getExtent().audioEffects.getReverb().setEnabled(this.rvToggle.isSelected());
            // As with the equalizer, switching reverb on also enables the virtualizer, while
            // switching it off does not touch it.
            if(this.rvToggle.isSelected()) {
               this.game.getExtent().audioEffects.getVirtualizer().setEnabled(this.rvToggle.isSelected());
            }

            this.onEnter();
         }
      } else if(event.equalsIgnoreCase("EQPreset") && this.game.getExtent().audioEffects != null) {
         // cycle through the equalizer presets
         ++this.presetIndex;
         // Example with 5 presets: -1 becomes 0, then 1 to 4, and 4 + 1 = 5 wraps back to 0; the
         // chosen preset is applied to the equalizer at once.
         this.presetIndex = (short)(this.presetIndex % this.game.getExtent().audioEffects.getEqualizer().getNumberOfPresets());
         this.game.getExtent().audioEffects.getEqualizer().usePreset(this.presetIndex);
         this.onEnter();
      }

   }

   @Override
   public final void onResume() {
      super.sleepBriefly();
      // Runs on every resume, so a readable file overrides whatever the fields held before.
      this.loaded = this.loadSettings();
      AudioEffects effects = this.game.getExtent().audioEffects;
      if(effects != null) {
         // Flags and strengths are applied even when loading failed, using the field defaults or
         // earlier values; band levels are applied only after a full load.
         effects.getEqualizer().setEnabled(this.eqEnabled);
         if(this.loaded) {
            for(int band = 0; band < this.bandCount; ++band) {
               effects.getEqualizer().setBandLevel((short)band, this.bandLevels[band]);
            }
         }

         effects.getBassBoost().setEnabled(this.bassEnabled);
         effects.getBassBoost().setStrength(this.bassStrength);
         effects.getVirtualizer().setEnabled(this.virtEnabled);
         effects.getVirtualizer().setStrength(this.virtStrength);
         effects.getReverb().setEnabled(this.reverbEnabled);
      }

   }

   @Override
   public final void update(float delta) {
      // Adds 0.1 per update until the scale reaches 1, so after a reset to 0 the grow-in takes
      // about ten updates.
      if(this.layout.getScale() < 1.0D) {
         this.layout.setScale(this.layout.getScale() + 0.1f);
      }

      // Forwards the update to the playback screen so that it keeps running while the settings are
      // shown.
      this.game.getExtent().playbackScreen.update(delta);
   }
}
