/*
 * Test harness shared by the screen tests. registerSongs fills a MediaStoreProvider with audio
 * rows, genres and genre memberships, and gives ShadowMediaPlayer each path's duration; it must
 * run before start() so the app finds the songs. start() builds GameActivity, takes its GameView2,
 * and drives frames until PlaybackScreen is current. Each frame draws once on a no-op GL10 and
 * then idles the main looper. Touches are given in the screens' 720×1280 centred coordinates and
 * are converted to view pixels. press() finds a button by its event name on the current screen.
 */
package com.AT.start;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.AT.AndroidEnginer.GameView2;
import com.AT.Game.Extent.GameActivity;
import com.AT.Game.playback.PlaybackScreen;
import com.AT.Game.ui.TouchSprite;
import com.AT.Mp3Player3DUnlocked.R;
import com.AT.api.Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the player as the phone would: the MediaStore stand-in holds the songs, GameActivity is
 * built, and GameView2's own frame loop is driven with a GL10 that does nothing.
 */
public final class Player {
	/** Five songs, in title order, over three albums, artists and genres. */
	public static final List<String[]> SONGS = Arrays.asList(
			new String[] { "Alpha", "Ann", "Skies", "Jazz", "100", "/music/alpha.mp3" },
			new String[] { "Bravo", "Ann", "Skies", "Jazz", "110", "/music/bravo.mp3" },
			new String[] { "Charlie", "Tins", "Metal", "Rock", "120", "/music/charlie.mp3" },
			new String[] { "Delta", "Tins", "Metal", "Rock", "130", "/music/delta.mp3" },
			new String[] { "Echo", "Mira", "Canyons", "Folk", "140", "/music/echo.mp3" });

	/** One song per line: title | artist | album | genre | seconds | path. */
	public static List<String[]> readSongs(String path) throws IOException {
		List<String[]> songs = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8))
			if (!line.trim().isEmpty() && !line.startsWith("#")) songs.add(line.split("\\s*\\|\\s*"));
		return songs;
	}

	/** Registers the MediaStore stand-in with these songs, and their files with MediaPlayer. */
	public static void registerSongs(List<String[]> songs) {
		registerSongs(songs, MediaStoreProvider.class);
	}

	/** The same with this kind of stand-in, which it returns. */
	public static <T extends MediaStoreProvider> T registerSongs(List<String[]> songs, Class<T> kind) {
		ProviderInfo info = new ProviderInfo();
		info.authority = "media";
		// The authority "media" makes inserts through MediaStore URIs reach this provider.
		T store = Robolectric.buildContentProvider(kind).create(info).get();
		Context context = RuntimeEnvironment.getApplication();
		List<String> genres = new ArrayList<String>();
		List<Uri> genreUris = new ArrayList<Uri>();
		for (String[] song : songs) {
			ContentValues values = new ContentValues();
			values.put("title", song[0]);
			values.put("artist", song[1]);
			values.put("album", song[2]);
			// Seconds become milliseconds, so "100" is stored as 100000.
			values.put("duration", Integer.parseInt(song[4]) * 1000);
			values.put("_data", song[5]);
			values.put("is_music", 1);
			Uri audio = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			// Each genre is inserted only once, and later songs find its URI through the parallel
			// lists by index.
			if (!genres.contains(song[3])) {
				ContentValues genre = new ContentValues();
				genre.put("name", song[3]);
				genres.add(song[3]);
				genreUris.add(context.getContentResolver().insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, genre));
			}
			ContentValues member = new ContentValues();
			// The audio id is the last path segment of the inserted row's URI.
			member.put("audio_id", Long.valueOf(audio.getLastPathSegment()));
			long genreId = Long.parseLong(genreUris.get(genres.indexOf(song[3])).getLastPathSegment());
			context.getContentResolver().insert(MediaStore.Audio.Genres.Members.getContentUri("external", genreId), member);
			// The same duration is given to ShadowMediaPlayer with no preparation delay, so
			// players prepare at once and complete after the song's length.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song[5]),
					new ShadowMediaPlayer.MediaInfo(Integer.parseInt(song[4]) * 1000, 0));
		}
		return store;
	}

	public final GameActivity activity;
	public final GameView2 view;
	/**
	 * Counts texture names handed out. It starts at 0, so the first name is 1.
	 */
	private int textures = 0;
	/** Draws nothing; it hands out a new name for each texture so that sprites can be told apart. */
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class[] { GL10.class }, (proxy, method, args) -> {
				// glGenTextures receives the buffer as its second argument. Only index 0 is
				// written, so each call is given one name.
				if (method.getName().equals("glGenTextures")) ((IntBuffer) args[1]).put(0, ++textures);
				return null;
			});

	private Player(GameActivity activity) {
		this.activity = activity;
		LinearLayout main = (LinearLayout) activity.findViewById(R.id.LinearLayout);
		// The game view is the last child of the main layout.
		this.view = (GameView2) main.getChildAt(main.getChildCount() - 1);
		// Surface creation runs with the proxy before any frame, so the view's GL setup has
		// happened first.
		view.onSurfaceCreated(gl, null);
	}

	/** Starts GameActivity and runs frames until the playback screen is current. */
	public static Player start() {
		Player player = new Player(Robolectric.buildActivity(GameActivity.class).setup().get());
		// At most 200 frames are run, and the player is returned even if playback never became
		// current.
		for (int i = 0; i < 200 && !(player.screen() instanceof PlaybackScreen); i++)
			player.frame();
		return player;
	}

	public Screen screen() {
		return activity.getCurrentScreen();
	}

	/** One frame of GameView2, about 20 ms after the last, then the UI thread's pending work. */
	public void frame() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		view.onDrawFrame(gl);
		// Idling the looper runs the UI-thread work the frame posted.
		ShadowLooper.idleMainLooper();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** A touch on the game view, given in frame-buffer coordinates (centred, y up). */
	public void touch(int action, double x, double y) {
		float scaleX = 720f / view.getResources().getDisplayMetrics().widthPixels;
		float scaleY = 1280f / view.getResources().getDisplayMetrics().heightPixels;
		// With a 720×1280 display both scales are 1, so the point (0, 0) becomes pixel (360, 640)
		// and (-80, -395) becomes (280, 1035).
		MotionEvent event = MotionEvent.obtain(0, 0, action, (float) ((x + 360) / scaleX), (float) ((640 - y) / scaleY), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses and lifts a finger at a place, a frame after each. */
	public void tap(double x, double y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** The button of the current screen that fires this event. */
	public TouchSprite button(String event) {
		for (Object sprite : screen().getSprites())
			if (sprite instanceof TouchSprite && event.equals(field(sprite, TouchSprite.class, "eventName")))
				return (TouchSprite) sprite;
		// A missing button fails the test instead of returning null.
		throw new AssertionError("no button " + event);
	}

	/** Taps the button that fires this event, at its place on screen. */
	public void press(String event) {
		TouchSprite button = button(event);
		tap(button.x, button.y);
	}

	/** The lines of the audio-effect settings file the player keeps. */
	public List<String> settingsFile() throws IOException {
		List<String> lines = new ArrayList<String>();
		// Reading fails with an IOException when the file does not exist.
		BufferedReader reader = new BufferedReader(new InputStreamReader(activity.openFileInput(".jkg3dPlayerSettings")));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line);
		reader.close();
		return lines;
	}

	/** A field of one of the player's objects, for reading what the screen holds. */
	public static Object field(Object owner, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// Reflection failures are turned into AssertionError, so a wrong field name fails the
			// test.
			throw new AssertionError(e);
		}
	}
}
