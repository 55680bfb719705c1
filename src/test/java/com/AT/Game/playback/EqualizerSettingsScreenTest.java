/*
 * Tests the equalizer settings screen, which is opened from playback while a song is playing,
 * using the Player harness and the phone-like equalizer and visualizer shadows. The @Before step
 * registers the songs and runs 11 frames so the splash hands over. It then presses Play and
 * Settings and runs 11 more frames so the settings screen is current. track() reads the current
 * AndroidMusic from the extent on every call, because a new track replaces the old one when the
 * song changes. Slider tests drag a slider by a share of its width and check both the audio effect
 * and the sprite's own field. File tests read the twelve-line settings file written on leaving and
 * check that the next song applies it.
 */
package com.AT.Game.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.MotionEvent;

import com.AT.AndroidEnginer.AndroidMusic;
import com.AT.Game.TextLabel;
import com.AT.Game.ui.TouchSprite;
import com.AT.start.PhoneAudio;
import com.AT.start.Player;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { PhoneAudio.PhoneEqualizer.class, PhoneAudio.PhoneVisualizer.class })
public class EqualizerSettingsScreenTest {
	Player player;

	@Before
	public void openSettingsWhilePlaying() {
		// Songs must be registered before Player.start, so the media store already holds them when
		// the activity reads its list.
		Player.registerSongs(Player.SONGS);
		player = Player.start();
		player.frames(11);
		player.press("Play");
		player.press("Settings");
		player.frames(11);
	}

	AndroidMusic track() {
		return player.activity.getExtent().audioEffects;
	}

	/** Presses a slider at its centre, drags it by a share of its track, and lifts. */
	TouchSprite drag(String slider, double share) {
		TouchSprite sprite = player.button(slider);
		// The test treats 0.8 frame widths as a slider's full travel, centred on the sprite. A
		// share of 0.25 therefore moves a quarter of the range above the middle: 750 for a band
		// whose range is -1500 to 1500.
		double x = sprite.x + share * sprite.frameWidth * 0.8;
		player.touch(MotionEvent.ACTION_DOWN, sprite.x, sprite.y);
		// A frame after each touch lets the screen handle that touch before the next one arrives.
		player.frame();
		player.touch(MotionEvent.ACTION_MOVE, x, sprite.y);
		player.frame();
		player.touch(MotionEvent.ACTION_UP, x, sprite.y);
		player.frame();
		return sprite;
	}

	@Test
	public void backReturnsToPlaybackWhichKeepsRunningUnderIt() {
		assertTrue(player.screen() instanceof EqualizerSettingsScreen);
		assertTrue(track().isPlaying());
		player.activity.onBackPressed();
		assertTrue(player.screen() instanceof PlaybackScreen);
		assertTrue(track().isPlaying());
	}

	@Test
	public void togglesSwitchTheirEffectAndTheSlidersGreyOutWithIt() {
		player.press("OnOffEQ");
		assertFalse(track().getEqualizer().getEnabled());
		TouchSprite band = player.button("Band2");
		assertFalse(band.enabled);
		// A disabled slider is expected to be drawn at a tint of 0.2 and to return to 1 when it is
		// enabled again.
		assertEquals(0.2f, band.tint.f, 0.001f);

		player.press("OnOffVT");
		assertFalse(track().getVirtualizer().getEnabled());
		assertFalse(player.button("Virtualizer").enabled);
		player.press("OnOffEQ");
		// Switching the equalizer back on is expected to re-enable the virtualizer as well, even
		// though the virtualizer was switched off on its own.
		assertTrue(track().getEqualizer().getEnabled());
		assertTrue(track().getVirtualizer().getEnabled());
		assertTrue(band.enabled);
		assertEquals(1f, band.tint.f, 0.001f);

		player.press("OnOffBB");
		assertFalse(track().getBassBoost().getEnabled());
		assertFalse(player.button("BassBoost").enabled);

		player.press("OnOffVT");
		assertFalse(track().getReverb().getEnabled());
		player.press("OnOffRV");
		assertTrue(track().getReverb().getEnabled());
		assertTrue(track().getVirtualizer().getEnabled());
	}

	@Test
	public void presetButtonCyclesTheEqualizerPresetsAndShowsTheName() {
		TouchSprite label = player.button("E Q Preset");
		int preset = track().getEqualizer().getCurrentPreset();
		// PhoneEqualizer starts at preset 0 and reports ten presets, so the tenth press returns to
		// (0 + 10) % 10 = 0 and checks the wrap.
		for (int i = 1; i <= PhoneAudio.PRESETS.length; i++) {
			player.press("EQPreset");
			int expected = (preset + i) % PhoneAudio.PRESETS.length;
			assertEquals(expected, track().getEqualizer().getCurrentPreset());
			// The label's text is private, so it is read by reflection.
			assertEquals(PhoneAudio.PRESETS[expected], Player.field(label, TextLabel.class, "text"));
		}
	}

	@Test
	public void slidersSetTheirValueWithinTheRangeAndTheLabelsShowIt() {
		TouchSprite band = drag("Band1", 0.25);
		assertEquals(750, track().getEqualizer().getBandLevel((short) 1), 20);
		assertEquals(750f, (Float) Player.field(band, band.getClass(), "level"), 20f);

		TouchSprite bass = drag("BassBoost", -0.25);
		assertEquals(250, track().getBassBoost().getRoundedStrength(), 10);
		assertEquals(250f, (Float) Player.field(bass, bass.getClass(), "strength"), 10f);

		drag("Virtualizer", 0.45);
		assertEquals(950, track().getVirtualizer().getRoundedStrength(), 10);

		TouchSprite level = drag("AudioEffect", 0.35);
		assertEquals(0.8f, track().getEffectLevel(), 0.0001f);
		assertEquals(0.8f, (Float) Player.field(level, level.getClass(), "value"), 0.0001f);
	}

	@Test
	public void slidersSetTheNextSongsEffectsWhenOneEndsUnderThem() {
		// Advancing 101 seconds passes the end of Alpha, which lasts 100 s, so Bravo is playing on
		// a new track and the sliders must act on that track.
		ShadowLooper.idleMainLooper(101, TimeUnit.SECONDS);
		assertEquals("Bravo", Player.field(player.activity.getExtent().playbackScreen, PlaybackScreen.class, "currentTitle"));
		drag("BassBoost", -0.25);
		assertEquals(250, track().getBassBoost().getRoundedStrength(), 10);
		drag("Virtualizer", 0.45);
		assertEquals(950, track().getVirtualizer().getRoundedStrength(), 10);
		drag("Band1", 0.25);
		assertEquals(750, track().getEqualizer().getBandLevel((short) 1), 20);
	}

	@Test
	public void leavingWritesTheTwelveLineFileAndTheNextSongAppliesIt() throws Exception {
		drag("BassBoost", -0.25);
		short bass = track().getBassBoost().getRoundedStrength();
		drag("Band0", -0.45);
		short band = track().getEqualizer().getBandLevel((short) 0);
		// A share of -0.45 gives 0.45 × 3000 = 1350 below the middle of -1500 to 1500, which is
		// -1350.
		assertEquals(-1350, band, 20);
		player.press("OnOffRV");
		player.activity.onBackPressed();
		List<String> lines = player.settingsFile();
		assertEquals(12, lines.size());
		assertEquals(String.valueOf(band), lines.get(1));
		assertEquals(String.valueOf(bass), lines.get(8));
		assertEquals("true", lines.get(11));

		// These frames let the playback screen become current, so that its PlayNext button can be
		// found.
		player.frames(11);
		player.press("PlayNext");
		assertEquals(bass, track().getBassBoost().getRoundedStrength());
		assertEquals(band, track().getEqualizer().getBandLevel((short) 0));
		assertTrue(track().getReverb().getEnabled());
	}

	@Test
	public void pausingAndResumingTheAppKeepsWhatWasSet() throws Exception {
		drag("BassBoost", 0.3);
		short bass = track().getBassBoost().getRoundedStrength();
		assertEquals(800, bass, 10);
		Instrumentation instrumentation = new Instrumentation();
		// Pausing the activity is expected to write the file, and resuming it is expected to keep
		// the strength that was set.
		instrumentation.callActivityOnPause(player.activity);
		assertEquals(String.valueOf(bass), player.settingsFile().get(8));
		instrumentation.callActivityOnResume(player.activity);
		assertEquals(bass, track().getBassBoost().getRoundedStrength());
	}

	@Test
	public void aMissingOrShortFileAppliesNoBandLevels() throws Exception {
		player.activity.onBackPressed();
		player.frames(11);
		// With the file deleted, the next song is expected to load nothing, so "loaded" stays
		// false and band 0 keeps the shadow's default of 0.
		player.activity.deleteFile(".jkg3dPlayerSettings");
		player.press("PlayNext");
		Object settings = player.activity.getExtent().settingsScreen;
		assertEquals(false, Player.field(settings, EqualizerSettingsScreen.class, "loaded"));
		assertEquals(0, track().getEqualizer().getBandLevel((short) 0));

		OutputStream out = player.activity.openFileOutput(".jkg3dPlayerSettings", 0);
		// A file of only two lines is expected to switch the equalizer off from its first line,
		// while it still counts as not loaded and sets no band levels.
		out.write("false\n900\n".getBytes());
		out.close();
		player.press("PlayNext");
		assertEquals(false, Player.field(settings, EqualizerSettingsScreen.class, "loaded"));
		assertFalse(track().getEqualizer().getEnabled());
		assertEquals(0, track().getEqualizer().getBandLevel((short) 0));
	}
}
