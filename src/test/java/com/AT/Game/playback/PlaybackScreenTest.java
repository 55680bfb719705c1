/*
 * Tests the playback screen: play and pause, previous and next, random and repeat modes, skipping
 * songs that cannot be opened, the seek bar, the visualizer, audio-effect presets, the rate
 * dialog, and ads from Help. Each test registers the five songs from Player, starts the activity
 * and runs 11 frames so that playback is current. Helpers find the playing song by matching the
 * shadow MediaPlayer's data source against the songs' paths. They read PlaybackScreen's private
 * fields by reflection and read the app's shared preferences. Song completion is driven by
 * advancing the main looper's clock past each song's duration.
 */
package com.AT.Game.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.view.MotionEvent;

import com.AT.AndroidEnginer.AndroidMusic;
import com.AT.Game.ToggleButton;
import com.AT.Game.ads.AdManager;
import com.AT.Game.ads.AdMobAdapter;
import com.AT.Game.ads.AdProvider;
import com.AT.Game.ui.TouchSprite;
import com.AT.Game.visual.WaveformVisualizer;
import com.AT.Mp3Player3DUnlocked.R;
import com.AT.start.PhoneAudio;
import com.AT.start.Player;

import engine.core.graphics.Point2D;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { PhoneAudio.PhoneEqualizer.class, PhoneAudio.PhoneVisualizer.class })
public class PlaybackScreenTest {
	static final List<String[]> SONGS = Player.SONGS;

	Player player;

	@Before
	public void startPlayer() {
		Player.registerSongs(SONGS);
		player = Player.start();
		player.frames(11);
	}

	AndroidMusic track() {
		return player.activity.getExtent().audioEffects;
	}

	/** The path of the song the current track plays. */
	String playing() {
		// Maps the current track's data source back to the path in column 5 of a song row, or
		// returns null if no song matches.
		DataSource source = shadowOf(track().getMediaPlayer()).getDataSource();
		for (String[] song : SONGS)
			if (DataSource.toDataSource(song[5]).equals(source)) return song[5];
		return null;
	}

	Object screenField(String name) {
		return Player.field(player.screen(), PlaybackScreen.class, name);
	}

	String preference(int key) {
		SharedPreferences preferences = player.activity.getSharedPreferences(
				player.activity.getString(R.string.share_file), Context.MODE_PRIVATE);
		// A missing preference reads as an empty string, which the rate-dialog exit test relies
		// on.
		return preferences.getString(player.activity.getString(key), "");
	}

	@Test
	public void playPausesAndResumesAndTheIconFollows() {
		TouchSprite play = player.button("Play");
		player.press("Play");
		assertEquals("/music/alpha.mp3", playing());
		assertTrue(track().isPlaying());
		// Texture ids can be compared because the harness's GL proxy gives every texture its own
		// name.
		assertEquals(player.activity.getExtent().pauseButton.textureId, play.textureId);
		player.press("Play");
		assertFalse(track().isPlaying());
		assertEquals(player.activity.getExtent().playButton.textureId, play.textureId);
		player.press("Play");
		assertTrue(track().isPlaying());
		assertEquals(player.activity.getExtent().pauseButton.textureId, play.textureId);
		// as on a phone, starting a player that is stopped and not prepared again throws
		shadowOf(track().getMediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		// Under ASSERT, starting a stopped player that has not been prepared again fails the test,
		// so this passes only if play() prepares the player again itself.
		track().stop();
		track().play();
		assertTrue(track().isPlaying());
	}

	@Test
	public void previousAndNextWrapAroundBothEnds() {
		// From Alpha at index 0, PlayBack wraps to Echo, the last of the five songs, and PlayNext
		// from Echo wraps back to Alpha.
		player.press("PlayBack");
		assertEquals("/music/echo.mp3", playing());
		player.press("PlayNext");
		assertEquals("/music/alpha.mp3", playing());
	}

	@Test
	public void randomModePlaysFromTheShuffledListAndMapsAListChoiceIntoIt() {
		player.tap(-80, -395); // inside Random's icon, outside the larger Play icon's
		assertTrue((Boolean) screenField("randomMode"));
		// Before any song has been played the track can be null, so the check allows for that.
		assertFalse(track() != null && track().isPlaying());
		player.press("PlayNext");
		List<?> shuffled = (List<?>) screenField("shuffledSongList");
		// Shuffled entries join title, artist and path with "\nJKGame\n", so the third part is the
		// path. After PlayNext, the song at shuffled index 1 is the one expected to play.
		assertEquals(((String) shuffled.get(1)).split("\nJKGame\n")[2], playing());

		Intent choice = new Intent();
		choice.putExtra(player.activity.getString(R.string.parent_activity_extra), "SongsList");
		choice.putExtra(player.activity.getString(R.string.play_index_extra), 3);
		// A songs-list result with index 3 plays the fourth song in title order, Delta.
		// currentIndex then becomes that song's place in the shuffled list, not 3.
		player.activity.onActivityResult(R.integer.request_code_play_screen, R.integer.result_code_songs_list, choice);
		assertEquals("/music/delta.mp3", playing());
		shuffled = (List<?>) screenField("shuffledSongList");
		assertEquals(shuffled.indexOf(((List<?>) screenField("songList")).get(3)), screenField("currentIndex"));
	}

	@Test
	public void songsThatCannotBeOpenedAreSkippedAndTriedOnlyOnceEach() {
		ShadowMediaPlayer.addException(DataSource.toDataSource("/music/alpha.mp3"), new IOException("deleted"));
		player.press("Play");
		// Alpha throws when it is opened, so Play is expected to move on to Bravo.
		assertEquals("/music/bravo.mp3", playing());
		for (String[] song : SONGS)
			ShadowMediaPlayer.addException(DataSource.toDataSource(song[5]), new IOException("unmounted"));
		player.press("PlayNext");
		// Starting from Bravo at index 1, the tries run through 2, 3, 4, 0 and 1, and the index
		// stays at 1 rather than looping forever.
		assertEquals(1, screenField("currentIndex")); // each tried once, round to where it began
	}

	@Test
	public void completionPlaysTheNextSongOrTheSameOneInRepeatMode() {
		player.press("Play");
		// 101 seconds pass the end of Alpha, which lasts 100 s.
		ShadowLooper.idleMainLooper(101, TimeUnit.SECONDS);
		assertEquals("/music/bravo.mp3", playing());
		player.press("RepeatNextSong");
		AndroidMusic before = track();
		// Bravo lasts 110 s, so 111 seconds end it. Repeat mode replays Bravo on a new
		// AndroidMusic, which is why the test checks identity.
		ShadowLooper.idleMainLooper(111, TimeUnit.SECONDS);
		assertEquals("/music/bravo.mp3", playing());
		assertTrue(track() != before);
	}

	@Test
	public void modesAreSavedOnBackAndReadBackOnEntry() {
		player.press("RandomNextSong");
		player.press("RepeatNextSong");
		player.activity.onBackPressed();
		assertEquals("true", preference(R.string.random_song_mode));
		assertEquals("true", preference(R.string.repeat_song_mode));

		// A fresh start within the same test reads the modes that Back saved to the preferences.
		player = Player.start();
		assertTrue(((ToggleButton) player.button("RandomNextSong")).isSelected());
		assertTrue(((ToggleButton) player.button("RepeatNextSong")).isSelected());
		assertEquals(true, screenField("randomMode"));
		assertEquals(true, screenField("repeatMode"));
	}

	@Test
	public void seekBarPausesOnPressSeeksOnDragAndResumesOnRelease() {
		player.press("Play");
		TouchSprite seek = player.button("SeekButton");
		player.touch(MotionEvent.ACTION_DOWN, seek.x, seek.y);
		player.frame();
		assertFalse(track().isPlaying());
		// 550 / 4 is 137 in integer division. That move is expected to seek to about 75 s of the
		// 100 s song.
		player.touch(MotionEvent.ACTION_MOVE, seek.x + 550 / 4, seek.y);
		player.frame();
		assertEquals(75000, track().getMediaPlayer().getCurrentPosition(), 500);
		player.touch(MotionEvent.ACTION_UP, seek.x + 550 / 4, seek.y);
		player.frame();
		assertTrue(track().isPlaying());
	}

	@Test
	public void seekBarFormatsSecondsAsMinutesAndSeconds() throws Exception {
		Method format = com.AT.Game.PlaybackSeekBar.class.getDeclaredMethod("formatTime", int.class);
		format.setAccessible(true);
		assertEquals("00:59", format.invoke(null, 59));
		assertEquals("02:05", format.invoke(null, 125));
		// 6000 seconds show as 100:00: minutes are not limited to two digits and are not carried
		// into hours.
		assertEquals("100:00", format.invoke(null, 6000));
	}

	@Test
	public void visualizerDrawsTheWaveformOnlyWhilePlaying() {
		WaveformVisualizer visualizer = (WaveformVisualizer) screenField("visualizer");
		Point2D[] points = (Point2D[]) Player.field(visualizer, WaveformVisualizer.class, "points");
		player.press("Play");
		ShadowVisualizer shadow = Shadow.extract(track().getVisualizer().getVisualizer());
		shadow.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getWaveForm(byte[] waveform) {
				// Every waveform byte is -64, so all captured samples are equal.
				Arrays.fill(waveform, (byte) -64);
				return 0;
			}
		});
		// The second press pauses, so data captured now must not be drawn and points stay null.
		player.press("Play");
		shadow.triggerDataCapture();
		player.frame();
		assertNull(points[5]);
		player.press("Play");
		// After playing again, the frame draws the points from the captured data.
		player.frame();
		assertEquals(185f, points[5].y, 0.01f);
		assertEquals(85f, points[31].y, 0.01f);
	}

	@Test
	public void presetButtonCyclesEightPresetsAppliesAndSavesThem() throws Exception {
		player.press("Play");
		player.press("ChangePresetAE");
		// The preset name label is the sprite whose event name is empty.
		assertEquals("Normal Bass", Player.field(player.button(""), com.AT.Game.TextLabel.class, "text"));
		assertEquals("It will take a few second to changing the effect!", ShadowToast.getTextOfLatestToast());
		assertEquals(600, track().getBassBoost().getRoundedStrength());
		assertEquals("1", preference(R.string.audio_effect_preset_name));
		assertEquals(Arrays.asList("true", "600", "200", "0", "-200", "-100", "-1", "true", "600", "true", "700", "false"), player.settingsFile());

		// Seven more presses go from preset 1 through the eight presets back to preset 0, since (1
		// + 7) % 8 = 0.
		for (int i = 0; i < 7; i++) player.press("ChangePresetAE");
		assertEquals("Strong Bass", Player.field(player.button(""), com.AT.Game.TextLabel.class, "text"));
		assertEquals("0", preference(R.string.audio_effect_preset_name));
		assertEquals(1000, track().getBassBoost().getRoundedStrength());
	}

	@Test
	public void turnOffAsksForARatingUntilRatedThenExits() {
		// The first TurnOff shows the rate dialog. Its positive button opens the store page,
		// stores rated as "true", and leaves the app running. Once rated, TurnOff finishes the
		// activity.
		player.press("TurnOff");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.AT.Mp3Player3DUnlocked",
				shadowOf(player.activity).getNextStartedActivity().getDataString());
		assertEquals("true", preference(R.string.rated));
		assertFalse(player.activity.isFinishing());
		player.press("TurnOff");
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void rateDialogExitClosesTheApp() {
		player.press("TurnOff");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(player.activity.isFinishing());
		// Exiting from the dialog closes the app without storing rated.
		assertEquals("", preference(R.string.rated));
	}

	@Test
	public void favoriteOpensTheRateDialog() {
		player.press("FavoriteList");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// For Favorite, the negative button is the one expected to open the store page.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.AT.Mp3Player3DUnlocked",
				shadowOf(player.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpAsksTheAdManagerToShowAnAd() throws Exception {
		AdManager ads = player.activity.getAdManager();
		AdMobAdapter admob = new AdMobAdapter(player.activity, player.activity, "unit");
		// The AdMob provider and an adapter are set by reflection, so that Help has an adapter
		// whose interstitial can be checked.
		for (Object[] field : new Object[][] { { "adProvider", AdProvider.AdMob }, { "admobAdapter", admob } }) {
			Field target = AdManager.class.getDeclaredField((String) field[0]);
			target.setAccessible(true);
			target.set(ads, field[1]);
		}
		player.press("Help");
		assertNotNull(Player.field(admob, AdMobAdapter.class, "interstitial"));
	}
}
