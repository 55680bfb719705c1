/*
 * Keeps eight fixed audio-effect presets and applies one to the host's equalizer, bass boost,
 * virtualizer and reverb. The constructor reads the saved preset index from a preference: with no
 * saved text it applies preset 0, and otherwise it only restores the index and name without
 * touching the effects. applyPreset first turns off each effect that exists, fills the shared
 * fields from the chosen case and pushes them to the effects. It then writes the values to a
 * settings file and stores the index back in the preference. nextPreset moves to the following
 * index through applyPreset, so every step repeats that whole sequence.
 */
package com.AT.Game;

import com.AT.Mp3Player3DUnlocked.R;
import com.AT.api.AudioEffects;
import com.AT.api.GameHost;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class AudioEffectPresets {
	private GameHost context;
	/**
	 * Modulus used by nextPreset; it matches the eight cases 0..7 in applyPreset and the
	 * constructor.
	 */
	private final int presetCount = 8;
	private String presetName;
	
	private int presetIndex;
	
	private boolean loaded = false;
	private boolean equalizerEnabled = true;
	public boolean equalizerActive = true;
	private final int bandCount = 5;
	/**
	 * One level per band, passed to Equalizer.setBandLevel with the array index as the band
	 * number, so the values are in millibels (600 is +6 dB).
	 */
	private short[] bandLevels = new short[bandCount];
	public short[] bandLevelsOut = new short[bandCount];
	
	private boolean bassBoostEnabled = true;
	public boolean bassBoostActive = true;
	/**
	 * Passed to BassBoost.setStrength; the presets use 200 to 1000 out of the 0..1000 range that
	 * API takes.
	 */
	private short bassStrength = 300;
	public short bassStrengthOut = 300;
	
	private boolean virtualizerEnabled = true;
	public boolean virtualizerActive = true;
	private short virtualizerStrength = 300;
	public short virtualizerStrengthOut = 300;
	
	private boolean threeDEnabled = false;
	public boolean threeDActive = false;
	/**
	 * Written to the settings file after the band levels; this class sets it only here, to -1.
	 */
	private short selectedBand = -1;

	
	public AudioEffectPresets(GameHost context) {
			presetIndex = 6;
			this.context = context;
			// With no saved text, preset 0 is applied, which also stores "0" in this preference,
			// so later starts take the else branch.
			String presetNameStr = context.getPreference(R.string.audio_effect_preset_name);
			if (presetNameStr.equalsIgnoreCase("")) applyPreset(0);
			else {
				// Non-numeric text makes the Integer constructor throw NumberFormatException. A
				// number outside 0..7 matches no case, so presetName stays null while nextPreset
				// still steps on from that index.
				presetIndex = new Integer(presetNameStr);
				// Only the name is restored here: the effect objects are not touched, and
				// bandLevels and the strengths keep their declared defaults until the next
				// applyPreset.
				switch (presetIndex) {
					case 0: this.presetName = "Strong Bass";
						break;
					case 1: this.presetName = "Normal Bass";
						break;
					case 2: this.presetName = "Thin Bass";
						break;
					case 3: this.presetName = "No Effect";
						break;
					case 4: this.presetName = "3D Effect";
						break;
					case 5: this.presetName = "Fusion Effect 1";
						break;
					case 6: this.presetName = "Fusion Effect 2";
						break;
					case 7: this.presetName = "Fusion Effect 3";
						break;
				}
			}
	}
	
	private void applyPreset(int index) {
		// Each effect that exists is disabled before any new values are set; a missing effects
		// container or effect is skipped.
		AudioEffects audioEffects = context.getExtent().audioEffects;
		if (audioEffects != null) {
			if (audioEffects.getEqualizer() != null) audioEffects.getEqualizer().setEnabled(false);
			if (audioEffects.getBassBoost() != null) audioEffects.getBassBoost().setEnabled(false);
			if (audioEffects.getVirtualizer() != null) audioEffects.getVirtualizer().setEnabled(false);
			if (audioEffects.getReverb() != null) audioEffects.getReverb().setEnabled(false);
		}
		
		presetIndex = index;
		// An index outside 0..7 matches no case, so every setting and the name keep their previous
		// values while presetIndex still takes the new index.
		switch (index) {
			case 0: this.presetName = "Strong Bass";
					equalizerEnabled = true;
					// Cases 0, 1, 2 and 5 to 7 use the same band curve and differ only in bass
					// strength, virtualizer strength and the 3D flag, e.g. case 0 uses bass 1000
					// and virtualizer 800 without 3D.
					bandLevels[0] = 600;
					bandLevels[1] = 200;
					bandLevels[2] = 0;
					bandLevels[3] = -200;
					bandLevels[4] = -100;
					bassBoostEnabled = true;
					bassStrength = 1000;
					virtualizerEnabled = true;
					virtualizerStrength = 800;
					threeDEnabled = false;
					break;
			case 1: this.presetName = "Normal Bass";
					equalizerEnabled = true;
					bandLevels[0] = 600;
					bandLevels[1] = 200;
					bandLevels[2] = 0;
					bandLevels[3] = -200;
					bandLevels[4] = -100;
					bassBoostEnabled = true;
					bassStrength = 600;
					virtualizerEnabled = true;
					virtualizerStrength = 700;
					threeDEnabled = false;
					break;
			case 2: this.presetName = "Thin Bass";
					equalizerEnabled = true;
					bandLevels[0] = 600;
					bandLevels[1] = 200;
					bandLevels[2] = 0;
					bandLevels[3] = -200;
					bandLevels[4] = -100;
					bassBoostEnabled = true;
					bassStrength = 200;
					virtualizerEnabled = true;
					virtualizerStrength = 600;
					threeDEnabled = false;
					break;
			// Only the flags change here, so the band levels and strengths from the previous
			// preset are still sent to the disabled effects and written to the file below.
			case 3: this.presetName = "No Effect";
					equalizerEnabled = false;
					bassBoostEnabled = false;
					virtualizerEnabled = false;
					threeDEnabled = false;
					break;
			// Only the reverb is switched on, because the loop below drives it from threeDEnabled.
			case 4: this.presetName = "3D Effect";
					equalizerEnabled = false;
					bassBoostEnabled = false;
					virtualizerEnabled = false;
					threeDEnabled = true;
					break;
			case 5: this.presetName = "Fusion Effect 1";
					equalizerEnabled = true;
					bandLevels[0] = 600;
					bandLevels[1] = 200;
					bandLevels[2] = 0;
					bandLevels[3] = -200;
					bandLevels[4] = -100;
					bassBoostEnabled = true;
					bassStrength = 300;
					virtualizerEnabled = true;
					virtualizerStrength = 100;
					threeDEnabled = true;
					break;
			case 6: this.presetName = "Fusion Effect 2";
					equalizerEnabled = true;
					bandLevels[0] = 600;
					bandLevels[1] = 200;
					bandLevels[2] = 0;
					bandLevels[3] = -200;
					bandLevels[4] = -100;
					bassBoostEnabled = true;
					bassStrength = 500;
					virtualizerEnabled = true;
					virtualizerStrength = 300;
					threeDEnabled = true;
					break;
			case 7: this.presetName = "Fusion Effect 3";
					equalizerEnabled = true;
					bandLevels[0] = 600;
					bandLevels[1] = 200;
					bandLevels[2] = 0;
					bandLevels[3] = -200;
					bandLevels[4] = -100;
					bassBoostEnabled = true;
					bassStrength = 1000;
					virtualizerEnabled = true;
					virtualizerStrength = 500;
					threeDEnabled = true;
					break;
		}
		
		// The effects are fetched again and configured from the fields just set; a null container
		// skips this but not the file write or the preference.
		audioEffects = context.getExtent().audioEffects;
		if (audioEffects != null) {
			if (audioEffects.getEqualizer() != null) audioEffects.getEqualizer().setEnabled(equalizerEnabled);
			// Bands 0..4 get bandLevels[0..4]; the levels are set even when the equalizer is being
			// disabled.
			for (int i = 0; i < bandCount; i ++) {
				if (audioEffects.getEqualizer() != null) audioEffects.getEqualizer().setBandLevel((short)i, bandLevels[i]);
			}
			if (audioEffects.getBassBoost() != null) audioEffects.getBassBoost().setEnabled(bassBoostEnabled);
			if (audioEffects.getBassBoost() != null) audioEffects.getBassBoost().setStrength(bassStrength);
			if (audioEffects.getVirtualizer() != null) audioEffects.getVirtualizer().setEnabled(virtualizerEnabled);
			if (audioEffects.getVirtualizer() != null) audioEffects.getVirtualizer().setStrength(virtualizerStrength);
			if (audioEffects.getReverb() != null) audioEffects.getReverb().setEnabled(threeDEnabled);
		}
		
		// persist the current effect settings, one value per line
		BufferedWriter outputStream = null;
		try {
			// Twelve lines are written in order: equalizer flag, five band levels, selectedBand,
			// bass flag, bass strength, virtualizer flag, virtualizer strength, 3D flag. For
			// preset 0 that is true, 600, 200, 0, -200, -100, -1, true, 1000, true, 800, false.
			outputStream = new BufferedWriter(new OutputStreamWriter(context.getFileStorage().openOutput(".jkg3dPlayerSettings")));
			outputStream.write(String.valueOf(equalizerEnabled) + '\n');
			for (int i = 0; i < bandCount; i ++) {
				outputStream.write(String.valueOf(bandLevels[i]) + '\n');
			}
			outputStream.write(String.valueOf(selectedBand) + '\n');
			outputStream.write(String.valueOf(bassBoostEnabled) + '\n');
			outputStream.write(String.valueOf(bassStrength) + '\n');
			outputStream.write(String.valueOf(virtualizerEnabled) + '\n');
			outputStream.write(String.valueOf(virtualizerStrength) + '\n');
			outputStream.write(String.valueOf(threeDEnabled) + '\n');
		} catch (IOException e) {
		} finally {
			// A write failure stops the remaining lines and is dropped, and errors on close are
			// ignored too, so the preference below is saved either way.
			try { if (outputStream != null) outputStream.close(); } catch (IOException io) {}
		}
		
		// The index is stored as decimal text, which the constructor parses on the next start.
		context.setPreference(R.string.audio_effect_preset_name, String.valueOf(presetIndex));
	}
	
	/**
	 * Returns null if the constructor restored an index outside 0..7.
	 */
	public final String getPresetName() {
		return presetName;
	}
	
	/**
	 * Each call reconfigures the effects and rewrites both the settings file and the preference.
	 */
	public final void nextPreset() {
		// Wraps from 7 back to 0.
		applyPreset((presetIndex + 1) % presetCount);
	}
}
