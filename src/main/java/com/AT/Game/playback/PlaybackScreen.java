/*
 * Runs the music player's main screen. It builds the song list from the device media store, plays
 * entries through AndroidMusic, and routes button commands and the results of the list activities.
 * Each song is held as one string whose columns are joined with "\nJKGame\n"; playSongAt splits it
 * into title, artist and path, and addSongsToPlaylist reads the audio id from field 5. onEnter
 * loads the list from a media-store playlist named "\0Now Playing...", creating and filling it
 * from all music when that playlist is absent, and onActivityResult reloads from the same
 * playlist. currentIndex points into songList or into its shuffled copy depending on randomMode;
 * PlayNext, PlayBack and track completion all reach playSongAt.
 */
package com.AT.Game.playback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Toast;

import com.AT.AndroidEnginer.AndroidGame;
import com.AT.AndroidEnginer.AndroidMusic;
import com.AT.Game.AudioEffectPresets;
import com.AT.Game.PlaybackSeekBar;
import com.AT.Game.TextLabel;
import com.AT.Game.ToggleButton;
import com.AT.Game.Extent.AlbumsListActivity;
import com.AT.Game.Extent.ArtistsListActivity;
import com.AT.Game.Extent.GenresListActivity;
import com.AT.Game.Extent.PlaylistActivity;
import com.AT.Game.Extent.SongsListActivity;
import com.AT.Game.ui.GridLayout;
import com.AT.Game.ui.ShadeButton;
import com.AT.Game.ui.TextRenderer;
import com.AT.Game.visual.Visualizer2;
import com.AT.Game.visual.WaveformVisualizer;
import com.AT.Mp3Player3DUnlocked.R;
import com.AT.api.AudioEffects;
import com.AT.api.Screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The command strings handled by onEvent are the same names given to the buttons in the
 * constructor.
 */
public final class PlaybackScreen extends Screen {
	private List pendingSongs;
	private List queue;
	private List history;
	private List favorites;
	/**
	 * Position of the current song in songList, or in shuffledSongList while randomMode is on; the
	 * same number serves whichever list is active.
	 */
	int currentIndex;
	/** Songs that failed to play in a row; once each song has failed, the retries stop. */
	private int failedPlays;
	/**
	 * The whole joined entry of the song last picked by playSongAt; empty until a song is chosen.
	 */
	private String currentSongKey;
	/**
	 * Makes playSongAt pick from shuffledSongList; onPause stores it under
	 * R.string.random_song_mode and onEnter reads it back.
	 */
	private boolean randomMode;
	/**
	 * When set, onSongCompleted replays currentIndex instead of sending PlayNext.
	 */
	boolean repeatMode;
	/**
	 * Entries sorted case-insensitively; always the ArrayList created in the constructor, which
	 * the PlayList command relies on when it casts to ArrayList.
	 */
	private List songList;
	/**
	 * A shuffled copy with the same entries and size as songList, rebuilt by every setSongList
	 * call.
	 */
	private List shuffledSongList;
	private String currentTitle;
	private String currentArtist;
	/**
	 * Selections returned by each list activity, passed back to that activity the next time it
	 * opens.
	 */
	private Parcelable albumsSelection;
	private Parcelable artistsSelection;
	private Parcelable genresSelection;
	private Parcelable songsSelection;
	private Parcelable playlistSelection;
	/**
	 * Read from preferences in onEnter; while false, TurnOff shows the rating dialog instead of
	 * finishing.
	 */
	boolean rated;
	/**
	 * Set with a 50% chance per construction; draw uses it to show ads at most once, then clears
	 * it.
	 */
	private boolean ratePromptEnabled;
	GridLayout grid;
	private ShadeButton playButton;
	private PlaybackSeekBar seekButton;
	private ToggleButton randomButton;
	private ToggleButton repeatButton;
	private TextLabel presetButton;
	TextRenderer textRenderer;
	/**
	 * Draws the waveform while a track plays; its sprite is shared with seekButton.cover and
	 * swapped by pickRandomEffect.
	 */
	private Visualizer2 visualizer;

	/**
	 * Builds every button, registers each as a sprite and places it in the grid, then loads the
	 * audio presets. Songs are not loaded here; onEnter does that.
	 */
	public PlaybackScreen(AndroidGame game, Activity activity,
			String name) {
		super(game, activity, name);
		this.currentIndex = 0;
		this.currentSongKey = "";
		this.randomMode = false;
		this.repeatMode = false;
		this.songList = new ArrayList();
		this.shuffledSongList = new ArrayList();
		this.currentTitle = "<Unknow>";
		this.currentArtist = "<Unknow>";
		this.pendingSongs = new ArrayList();
		this.queue = new ArrayList();
		this.history = new ArrayList();
		this.favorites = new ArrayList();
		this.rated = false;
		this.ratePromptEnabled = false;

		this.grid = new GridLayout(12,
				game.getRenderer().getWidth() / 7,
				(int) (game.getRenderer().getHeight() / 15.0F));
		this.playButton = new ShadeButton(game, this, "Play",
				game.getExtent().playButton, 1.5F);
		this.seekButton = new PlaybackSeekBar(game, this,
				"SeekButton");
		ShadeButton playBackButton = new ShadeButton(game,
				this, "PlayBack",
				game.getExtent().backButton, 1.0F);
		ShadeButton playNextButton = new ShadeButton(game, this,
				"PlayNext", game.getExtent().nextButton, 1.0F);
		ShadeButton playListButton = new ShadeButton(game, this,
				"PlayList", game.getExtent().playlistButton, 1.0F);
		ShadeButton settingsButton = new ShadeButton(game, this,
				"Settings", game.getExtent().settingsButton, 1.0F);
		this.randomButton = new ToggleButton(game, this,
				"RandomNextSong", game.getExtent().randomModeButton,
				0.9F);
		// Both toggles start from the false defaults; onEnter later applies the stored values.
		this.randomButton.setSelected(this.randomMode);
		this.repeatButton = new ToggleButton(game, this,
				"RepeatNextSong", game.getExtent().repeatModeButton,
				0.9F);
		this.repeatButton.setSelected(this.repeatMode);

		ShadeButton albumsButton = new ShadeButton(game, this,
				"AlbumsList", game.getExtent().albumButton, 1.0F);
		ShadeButton genresButton = new ShadeButton(game, this,
				"GenresList", game.getExtent().genresButton, 1.0F);
		ShadeButton songsButton = new ShadeButton(game, this,
				"SongsList", game.getExtent().songButton, 1.0F);
		ShadeButton favoritesButton = new ShadeButton(game, this,
				"FavoriteList", game.getExtent().favoriteButton,
				1.0F);
		ShadeButton artistsButton = new ShadeButton(game, this,
				"ArtistsList", game.getExtent().artistButton, 1.0F);
		ShadeButton effectPresetButton = new ShadeButton(game, this,
				"ChangePresetAE", game.getExtent().swapThemeButton, 1.0F);
		ShadeButton turnOffButton = new ShadeButton(game, this,
				"TurnOff", game.getExtent().turnOffButton, 1.2F);
		ShadeButton helpButton = new ShadeButton(game, this, "Help",
				game.getExtent().helpButton, 1.2F);
		// The label starts empty and receives the preset name once the presets exist.
		this.presetButton = new TextLabel(game, this,
				"", 1.1F);

		game.getExtent().mediaPlayerBg.y = 0;
		game.getExtent().mediaPlayerBg.x = 0;

		addSprite(this.playButton);
		addSprite(this.seekButton);
		addSprite(playBackButton);
		addSprite(playListButton);
		addSprite(songsButton);
		addSprite(artistsButton);
		addSprite(favoritesButton);
		addSprite(playNextButton);
		addSprite(settingsButton);
		addSprite(this.randomButton);
		addSprite(this.repeatButton);
		addSprite(albumsButton);
		addSprite(genresButton);
		addSprite(effectPresetButton);
		addSprite(turnOffButton);
		addSprite(helpButton);
		addSprite(this.presetButton);

		this.grid.addItem(this.playButton, 3, 0);
		this.grid.addItem(this.seekButton, 3, 3);
		this.grid.addItem(playBackButton, 1, 0);
		this.grid.addItem(playNextButton, 5, 0);
		this.grid.addItem(playListButton, 0, 5);
		this.grid.addItem(songsButton, 0, 7);
		this.grid.addItem(artistsButton, 0, 9);
		this.grid.addItem(albumsButton, 6, 9);
		this.grid.addItem(genresButton, 6, 7);
		this.grid.addItem(favoritesButton, 6, 5);
		this.grid.addItem(this.randomButton, 2, 1);
		this.grid.addItem(this.repeatButton, 4, 1);
		this.grid.addItem(settingsButton, 0, 2);
		this.grid.addItem(effectPresetButton, 6, 2);
		this.grid.addItem(this.presetButton, 3, 2);
		this.grid.addItem(turnOffButton, 0, 11);
		this.grid.addItem(helpButton, 6, 11);
		// Starting at scale 0 lets draw grow the grid to full size.
		this.grid.setScale(0.0D);

		this.textRenderer = new TextRenderer(game);
		// The visualizer starts with the seek bar's cover as its sprite.
		this.visualizer = new WaveformVisualizer(game, this,
				this.seekButton.cover);

		// The presets are stored on the shared extent, where other screens reach the same
		// instance; they must exist before getPresetName is read.
		game.getExtent().audioPresets = new AudioEffectPresets(
				game);
		this.presetButton.setText(game.getExtent().audioPresets
				.getPresetName());

		// Half of the screens, on average, enable the one-time ad prompt in draw.
		if (Math.random() < 0.50D)
			this.ratePromptEnabled = true;
	}

	// Each song entry joins its columns with "\nJKGame\n".
	private List loadPlaylistSongs(long playlistId) {
		// Appends the playlist id and the members directory to the playlists URI; id 7 gives a
		// path ending in "/7/members".
		Uri uri = Uri.parse(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI
				.toString()
				+ "/"
				+ playlistId
				+ "/"
				+ MediaStore.Audio.Playlists.Members.CONTENT_DIRECTORY);
		ArrayList songs = new ArrayList();
		String[] projection = { "title", "title_key", "_data", "artist",
				"duration", "audio_id", "_id" };
		// Only rows flagged is_music=1 are returned.
		Cursor cursor = this.game.getContentResolver().query(uri,
				projection, "is_music=1", null, null);
		// A null cursor shows a toast, and the method returns an empty list.
		if (cursor == null)
			Toast.makeText(this.game, "Can't load Songs!", 100).show();
		else
			for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor
					.moveToNext()) {
				// Field order: title, artist, path, duration, title key, audio id, member row id.
				// Field 5 is the audio id.
				String str = cursor.getString(cursor.getColumnIndex("title")) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex("artist")) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex("_data")) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex("duration")) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex("title_key")) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex("audio_id")) + "\nJKGame\n"
						+ cursor.getString(cursor.getColumnIndex("_id"));
				System.out.println(str);
				songs.add(str);
			}
		// Sorting the joined strings case-insensitively orders songs by title, with the artist
		// breaking ties.
		Collections.sort(songs, String.CASE_INSENSITIVE_ORDER);
		if (cursor != null)
			cursor.close();
		return songs;
	}

	private void playSongAt(int index) {
		// currentIndex is set before the empty check, so it changes even when nothing plays.
		this.currentIndex = index;
		// An out-of-range index throws here; PlayNext, PlayBack, Play and onActivityResult catch
		// it and report the song.
		if (this.randomMode) {
			if (this.shuffledSongList.size() == 0)
				return;
			this.currentSongKey = ((String) this.shuffledSongList
					.get(this.currentIndex));
		} else {
			if (this.songList.size() == 0)
				return;
			this.currentSongKey = ((String) this.songList.get(index));
		}
		// An empty key leaves the current player untouched.
		if (!this.currentSongKey.equalsIgnoreCase("")) {
			String[] content = this.currentSongKey.split("\nJKGame\n");
			// Title and artist are cut to 30 characters for display; a 45-character title keeps
			// its first 30.
			this.currentTitle = content[0].substring(0,
					Math.min(30, content[0].length()));
			this.currentArtist = content[1].substring(0,
					Math.min(30, content[1].length()));
			String path = content[2];
			// The old MediaPlayer is fetched before audioEffects.release() and released only after
			// the new AndroidMusic is built.
			MediaPlayer oldPlayer = null;
			if (this.game.getExtent().audioEffects != null) {
				oldPlayer = this.game.getExtent().audioEffects
						.getMediaPlayer();
				this.game.getExtent().audioEffects.release();
			}
			this.game.getExtent().audioEffects = new AndroidMusic(this.game,
					this.activity, path);
			if (oldPlayer != null)
				oldPlayer.release();
			// Each new player gets its own CompletionHandler, so the end of this track calls
			// onSongCompleted.
			this.game.getExtent().audioEffects.getMediaPlayer()
					.setOnCompletionListener(new CompletionHandler(this));
			// Both settings calls come after the new player is stored in audioEffects, so they act
			// on the new track.
			this.game.getExtent().settingsScreen.onResume();
			// The settings screen's sliders and toggles take the new track's effects.
			this.game.getExtent().settingsScreen.onEnter();
			this.game.getExtent().audioEffects.play();
		}
	}

	/**
	 * Called by CompletionHandler when a track ends.
	 */
	void onSongCompleted() {
		// Without repeat, completion advances as the PlayNext button does. With repeat, a new
		// visual effect is picked and the same index plays again.
		if (!this.repeatMode)
			onEvent("PlayNext");
		else {
			pickRandomEffect();
			playSongAt(this.currentIndex);
		}
	}

	private void setSongList(List songs) {
		// A null list leaves both lists as they were.
		if (songs != null) {
			this.songList.clear();
			this.songList.addAll(songs);
			this.shuffledSongList.clear();
			// The shuffled list is a fresh clone of songList. Both lists hold the same number of
			// songs, so PlayNext and PlayBack can wrap with songList.size() in either mode.
			this.shuffledSongList = ((List) ((ArrayList) this.songList).clone());
			Collections.shuffle(this.shuffledSongList);
		}
	}

	/**
	 * Appends every entry of list to the playlist's members in one bulkInsert and returns true;
	 * with id -1 nothing is written and false is returned, since i stays 0.
	 */
	private boolean addSongsToPlaylist(long playlistId, List list) {
		int i = 0;
		if (playlistId != -1L) {
			Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri(
					"external", playlistId);
			String[] proj = new String[] { "play_order" };
			Cursor cursor = this.game.getContentResolver().query(membersUri,
					proj, null, null, null);
			int startOrder;
			// New rows continue after the last row returned. If its play_order is 4, three new
			// songs get 5, 6 and 7; an empty playlist starts at 0.
			if (cursor.moveToLast())
				startOrder = 1 + cursor.getInt(0);
			else
				startOrder = 0;
			cursor.close();
			ContentValues[] valuesArray = new ContentValues[list
					.size()];
			for (i = 0; i < list.size(); i++) {
				String[] fields = ((String) list.get(i)).split("\nJKGame\n");
				ContentValues values = new ContentValues(2);
				values.put("play_order", Integer.valueOf(startOrder
						+ i));
				// Field 5 is the audio id in both entry layouts: audio_id in playlist entries, the
				// media _id in entries built by onEnter.
				values.put("audio_id", Long
						.valueOf(fields[5]));
				valuesArray[i] = values;
			}

			this.game.getContentResolver().bulkInsert(membersUri,
					valuesArray);
			return true;
		} else {
			return i != 0;
		}
	}

	/**
	 * Returns the id of the first playlist with exactly this name, or -1 when none matches or the
	 * query gives no cursor.
	 */
	private long findPlaylistId(String name) {
		long id = -1L;
		Cursor cursor = this.game.getContentResolver().query(
				MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { "_id" }, "name=?", new String[] { name }, null);
		if (cursor != null) {
			if (cursor.moveToNext())
				id = cursor.getLong(0);
			cursor.close();
		} else {
			id = -1L;
		}
		return id;
	}

	/**
	 * Tries the market: scheme first and falls back to the https store page. If neither intent is
	 * handled, a message goes to game.showMessage instead of an exception.
	 */
	void openMarketPage() {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("market://details?id=com.AT.Mp3Player3DUnlocked"));
		try {
			this.game.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.AT.Mp3Player3DUnlocked"));
			try {
				this.game.startActivity(intent);
			} catch (ActivityNotFoundException ex2) {
				this.game.showMessage("Could not open Android Market,please install market app!", 100);
			}
		}
	}

	void markRated() {
		this.rated = true;
	}

	/**
	 * Math.random() is below 1, so the index runs from 0 to spriteLineCount - 1; a count of 5 and
	 * a draw of 0.73 give 3. The chosen sprite also becomes the seek bar's cover.
	 */
	final void pickRandomEffect() {
		this.visualizer.sprite = this.game.getExtent().spriteLines[(int) (Math
				.random() * this.game.getExtent().spriteLineCount)];
		this.seekButton.cover = this.visualizer.sprite;
	}

	@Override
	public final void onEnter() {
		List songs;
		// When the "\0Now Playing..." playlist exists, its members become the song list and the
		// media store is not scanned.
		if (findPlaylistId("\0Now Playing...") != -1L) {
			setSongList(loadPlaylistSongs(findPlaylistId("\0Now Playing...")));
		} else {
			// Otherwise every music row is read and joined in the same order as loadPlaylistSongs,
			// with six fields ending in the media _id at index 5.
			Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			songs = new ArrayList();
			String[] projection = { "title", "title_key", "_data",
					"artist", "duration", "_id" };
			Cursor cursor = this.game.getContentResolver().query(uri,
					projection, "is_music=1", null, null);
			if (cursor != null) {
				for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor
						.moveToNext()) {
					String str = new StringBuilder(String.valueOf(cursor
							.getString(cursor.getColumnIndex("title"))))
							.append("\nJKGame\n").toString();
					str = new StringBuilder(String.valueOf(str)).append(
							cursor.getString(cursor
									.getColumnIndex("artist"))).append(
							"\nJKGame\n").toString();
					str = new StringBuilder(String.valueOf(str)).append(
							cursor.getString(cursor
									.getColumnIndex("_data"))).append(
							"\nJKGame\n").toString();
					str = new StringBuilder(String.valueOf(str)).append(
							cursor.getString(cursor
									.getColumnIndex("duration"))).append(
							"\nJKGame\n").toString();
					str = new StringBuilder(String.valueOf(str)).append(
							cursor.getString(cursor
									.getColumnIndex("title_key"))).append(
							"\nJKGame\n").toString();
					str = new StringBuilder(String.valueOf(str)).append(
							cursor.getString(cursor
									.getColumnIndex("_id"))).toString();
					System.out.println(str);
					songs.add(str);
				}
			}
			// Sorted the same way as playlist songs, so both sources give the same order.
			Collections.sort(songs, String.CASE_INSENSITIVE_ORDER);
			if (cursor != null)
				cursor.close();
			// The name is looked up again. If still absent, a playlist is inserted and its id is
			// parsed from the last segment of the returned URI; if found, its members are deleted
			// before refilling.
			long playlistId = findPlaylistId("\0Now Playing...");
			if (playlistId == -1L) {
				ContentValues values = new ContentValues(1);
				values.put("name", "\0Now Playing...");
				playlistId = Long
						.parseLong(this.game
								.getContentResolver()
								.insert(
										MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
										values).getLastPathSegment());
			} else {
				Uri membersUri = MediaStore.Audio.Playlists.Members
						.getContentUri("external", playlistId);

				this.game.getContentResolver().delete(membersUri, null, null);
			}
			// The playlist is filled before setSongList, so later loads from it return these
			// songs.
			addSongsToPlaylist(playlistId, songs);
			setSongList(songs);
		}
		// Each preference applies only when non-empty, so unset keys keep the field's value; new
		// Boolean gives true only for "true" in any letter case.
		String str = this.game.getPreference(R.string.random_song_mode);
		if (!str.equalsIgnoreCase(""))
			this.randomMode = new Boolean(str);
		str = this.game.getPreference(R.string.repeat_song_mode);
		if (!str.equalsIgnoreCase(""))
			this.repeatMode = new Boolean(str);
		// The toggles are synced only after both flags are read.
		this.randomButton.setSelected(this.randomMode);
		this.repeatButton.setSelected(this.repeatMode);
		str = this.game.getPreference(R.string.rated);
		if (!str.equalsIgnoreCase(""))
			this.rated = new Boolean(str);
	}

	@Override
	public final void update(float deltaTime) {
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only results of activities started with request_code_play_screen are handled.
		if (requestCode == R.integer.request_code_play_screen) {
			// The song list is reloaded from the playlist before the result is read, so the index
			// below applies to the reloaded list.
			if (findPlaylistId("\0Now Playing...") != -1L) {
				List newList = loadPlaylistSongs(findPlaylistId("\0Now Playing..."));
				setSongList(newList);
			}

			int index;
			// For a songs-list result, parent_activity_extra names the list the songs came from,
			// and each name takes its own path.
			if (resultCode == R.integer.result_code_songs_list) {
				if (data.hasExtra(this.game
						.getString(R.string.parent_activity_extra))) {
					if (data.getStringExtra(
							this.game
									.getString(R.string.parent_activity_extra))
							.equalsIgnoreCase("SongsList")) {
						if (data.hasExtra(this.game
								.getString(R.string.play_index_extra))) {
							index = data.getIntExtra(
									this.game
											.getString(R.string.play_index_extra),
									0);
							String selectedSong;
							// In random mode the index refers to songList, so the same entry is
							// searched in shuffledSongList. Index 2, whose entry sits at shuffled
							// position 7, plays position 7; an entry not found falls back to 0.
							if (this.randomMode) {
								selectedSong = ((String) this.songList
										.get(index));
								index = 0;
								for (int i = 0; i < this.shuffledSongList.size(); i++) {
									String candidate = ((String) this.shuffledSongList
											.get(i));
									if (candidate.equalsIgnoreCase(selectedSong)) {
										index = i;
										break;
									}
								}
							}
							// A song that fails is reported and skipped with PlayNext.
							try {
								playSongAt(index);
							} catch (Exception ex) {
								this.game.showMessage("Can't play "
										+ this.currentTitle + "-"
										+ this.currentArtist + "!", 0);
								onEvent("PlayNext");
							}
							// The play button shows the pause image whether or not the song
							// started.
							this.playButton.copyFrom(this.game.getExtent().pauseButton);
						}

						// The songs list's own selection is kept for the next SongsList launch.
						if (data.hasExtra(this.game
								.getString(R.string.parcelable_extra)))
							this.songsSelection = data.getParcelableExtra(this.game
									.getString(R.string.parcelable_extra));
					} else if (data
							.getStringExtra(
									this.game
											.getString(R.string.parent_activity_extra))
							.equalsIgnoreCase("AlbumsList")) {
						// For album, artist, playlist and genre parents, the matching list
						// activity reopens with its saved selection under the same request code.
						Intent albumIntent = new Intent(this.game,
								AlbumsListActivity.class);
						if (this.albumsSelection != null)
							albumIntent.putExtra(this.game
									.getString(R.string.parcelable_extra),
									this.albumsSelection);
						this.game
								.startActivityForResult(
										albumIntent,
										R.integer.request_code_play_screen);
					} else if (data
							.getStringExtra(
									this.game
											.getString(R.string.parent_activity_extra))
							.equalsIgnoreCase("ArtistsList")) {
						Intent artistIntent = new Intent(this.game,
								ArtistsListActivity.class);
						if (this.artistsSelection != null)
							artistIntent.putExtra(this.game
									.getString(R.string.parcelable_extra),
									this.artistsSelection);
						this.game
								.startActivityForResult(
										artistIntent,
										R.integer.request_code_play_screen);
					} else if (data.getStringExtra(
							this.game
									.getString(R.string.parent_activity_extra))
							.contains("PlayList")) {
						if (data.hasExtra(this.game
								.getString(R.string.parcelable_extra))) {
							Intent playListIntent = new Intent(this.game,
									PlaylistActivity.class);
							if (this.playlistSelection != null)
								playListIntent.putExtra(this.game
										.getString(R.string.parcelable_extra),
										this.playlistSelection);
							this.game
									.startActivityForResult(
											playListIntent,
											R.integer.request_code_play_screen);
						}
					} else if (data
							.getStringExtra(
									this.game
											.getString(R.string.parent_activity_extra))
							.equalsIgnoreCase("GenresList")
							&& data.hasExtra(this.game
									.getString(R.string.parcelable_extra))) {
						Intent genresIntent = new Intent(this.game,
								GenresListActivity.class);
						if (this.genresSelection != null)
							genresIntent.putExtra(this.game
									.getString(R.string.parcelable_extra),
									this.genresSelection);
						this.game
								.startActivityForResult(
										genresIntent,
										R.integer.request_code_play_screen);
					}
				}
			} else if (resultCode == R.integer.result_code_albums_list) {
				// Album, artist, genre and playlist results store the returned selection. When
				// songs_list_extra is present, the returned intent itself is started again for a
				// result.
				if (data.hasExtra(this.game
						.getString(R.string.parcelable_extra)))
					this.albumsSelection = data.getParcelableExtra(this.game
							.getString(R.string.parcelable_extra));
				if (data.hasExtra(this.game
						.getString(R.string.songs_list_extra)))
					this.game
							.startActivityForResult(data,
									R.integer.request_code_play_screen);
			} else if (resultCode == R.integer.result_code_artist_list) {
				if (data.hasExtra(this.game
						.getString(R.string.parcelable_extra)))
					this.artistsSelection = data.getParcelableExtra(this.game
							.getString(R.string.parcelable_extra));
				if (data.hasExtra(this.game
						.getString(R.string.songs_list_extra)))
					this.game
							.startActivityForResult(data,
									R.integer.request_code_play_screen);
			} else if (resultCode == R.integer.result_code_genres_list) {
				if (data.hasExtra(this.game
						.getString(R.string.parcelable_extra)))
					this.genresSelection = data.getParcelableExtra(this.game
							.getString(R.string.parcelable_extra));
				if (data.hasExtra(this.game
						.getString(R.string.songs_list_extra)))
					this.game
							.startActivityForResult(data,
									R.integer.request_code_play_screen);
			} else if (resultCode == R.integer.result_code_play_list) {
				if (data.hasExtra(this.game
						.getString(R.string.parcelable_extra)))
					this.playlistSelection = data.getParcelableExtra(this.game
							.getString(R.string.parcelable_extra));
				if (data.hasExtra(this.game
						.getString(R.string.songs_list_extra)))
					this.game
							.startActivityForResult(data,
									R.integer.request_code_play_screen);
			}
		}
	}

	@Override
	public final void onEvent(String command) {
		// The first chain handles Back, TurnOff and Help; none of these names match the second
		// chain, so each command runs once.
		if (command.equalsIgnoreCase("Back")) {
			// onPause saves the random and repeat flags before the task moves to the back.
			onPause();
			this.game.moveTaskToBack(true);
		} else if (command.equalsIgnoreCase("TurnOff")) {
			// If not yet rated, the rating dialog is shown on the UI thread; otherwise the
			// activity finishes at once.
			if (!this.rated)
				this.game.runOnUiThread(new RateDialogTask(this));
			else {
				this.game.finish();
			}
		}

		else if (command.equalsIgnoreCase("Help"))
			this.game.getAdManager().showAdsOnUiThread();

		if (command.equalsIgnoreCase("AlbumsList")) {
			Intent i = new Intent(this.game, AlbumsListActivity.class);
			if (this.albumsSelection != null)
				i.putExtra(this.game.getString(R.string.parcelable_extra),
						this.albumsSelection);
			this.game.startActivityForResult(i,
					R.integer.request_code_play_screen);
		} else if (command.equalsIgnoreCase("PlayList")) {
			Intent i = new Intent(this.game, PlaylistActivity.class);
			if (this.playlistSelection != null)
				i.putExtra(this.game.getString(R.string.parcelable_extra),
						this.playlistSelection);
			// The song list is passed only when non-empty.
			if ((this.songList != null) && (this.songList.size() > 0)) {
				i.putStringArrayListExtra(
						this.game.getString(R.string.songs_list_extra),
						(ArrayList) this.songList);
			}
			this.game.startActivityForResult(i,
					R.integer.request_code_play_screen);
		} else if (command.equalsIgnoreCase("GenresList")) {
			Intent i = new Intent(this.game, GenresListActivity.class);
			if (this.genresSelection != null)
				i.putExtra(this.game.getString(R.string.parcelable_extra),
						this.genresSelection);
			this.game.startActivityForResult(i,
					R.integer.request_code_play_screen);
		} else if (command.equalsIgnoreCase("SongsList")) {
			Intent i = new Intent(this.game, SongsListActivity.class);
			// SongsList marks itself as parent, which onActivityResult uses to choose the play
			// path.
			i.putExtra(this.game.getString(R.string.parent_activity_extra),
					"SongsList");
			if (this.songsSelection != null) {
				i.putExtra(this.game.getString(R.string.parcelable_extra),
						this.songsSelection);
			}
			this.game.startActivityForResult(i,
					R.integer.request_code_play_screen);
		} else if (command.equalsIgnoreCase("ArtistsList")) {
			Intent i = new Intent(this.game, ArtistsListActivity.class);
			if (this.artistsSelection != null)
				i.putExtra(this.game.getString(R.string.parcelable_extra),
						this.artistsSelection);
			this.game.startActivityForResult(i,
					R.integer.request_code_play_screen);
		} else if (command.equalsIgnoreCase("FavoriteList")) {
			this.game.runOnUiThread(new RateDialogRunnable(this));
		} else if (command.equalsIgnoreCase("Settings")) {
			// The settings screen is made current before its onEnter runs.
			this.game.setScreen(this.game.getExtent().settingsScreen);
			this.game.getExtent().settingsScreen.onEnter();
		} else if (command.equalsIgnoreCase("PlayBack")) {
			// A new visual effect is picked even when the list is empty.
			pickRandomEffect();
			if (this.songList.size() == 0)
				return;
			this.currentIndex -= 1;
			// Stepping back from 0 wraps to the last song: with 5 songs, -1 becomes 4.
			if (this.currentIndex < 0)
				this.currentIndex += this.songList.size();
			try {
				// The modulo keeps the index in range after the list shrank: an index of 8 with 5
				// songs becomes 3.
				this.currentIndex %= this.songList.size();
				playSongAt(this.currentIndex);
				this.failedPlays = 0;
			} catch (Exception ex) {
				// On failure, the previous song is tried, until every song has failed once.
				this.game.showMessage("Can't play " + this.currentTitle + "-"
						+ this.currentArtist + "!", 0);
				if (++this.failedPlays < this.songList.size())
					onEvent("PlayBack");
				else
					this.failedPlays = 0;
			}
		} else if (command.equalsIgnoreCase("PlayNext")) {
			pickRandomEffect();
			if (this.songList.size() == 0)
				return;
			// Stepping forward wraps past the end: with 4 songs, index 3 becomes 4 and then 0.
			this.currentIndex += 1;
			try {
				this.currentIndex %= this.songList.size();
				playSongAt(this.currentIndex);
				this.failedPlays = 0;
			} catch (Exception ex) {
				this.game.showMessage("Can't play " + this.currentTitle + "-"
						+ this.currentArtist + "!", 0);
				// Each failure tries the following song until failedPlays reaches the list size
				// (three songs allow three tries), then the counter resets.
				if (++this.failedPlays < this.songList.size())
					onEvent("PlayNext");
				else
					this.failedPlays = 0;
			}
		} else if (command.equalsIgnoreCase("Play")) {
			AudioEffects music = this.game.getExtent().audioEffects;
			// With no player yet, playback starts at index 0. A playing track is paused.
			if (music == null) {
				this.playButton.copyFrom(this.game.getExtent().pauseButton);
				try {
					playSongAt(0);
				} catch (Exception ex) {
					// A first song that can't be played is skipped as PlayNext skips one.
					this.game.showMessage("Can't play " + this.currentTitle + "-"
							+ this.currentArtist + "!", 0);
					onEvent("PlayNext");
				}
			} else if (music.isPlaying()) {
				// A playing track is paused and the button shows the play image; a paused one
				// resumes and shows pause.
				music.pause();
				this.playButton.copyFrom(this.game.getExtent().playButton);
			} else {
				music.play();
				this.playButton.copyFrom(this.game.getExtent().pauseButton);
			}
		} else if (command.equalsIgnoreCase("RandomNextSong")) {
			// Only the flag flips; currentIndex is kept and applies to the other list on the next
			// play.
			this.randomMode = (!this.randomMode);
		} else if (command.equalsIgnoreCase("RepeatNextSong")) {
			this.repeatMode = (!this.repeatMode);
		} else if (command.equalsIgnoreCase("ChangePresetAE")) {
			this.game
					.showMessage(
							"It will take a few second to changing the effect!",
							0);
			// The label is updated after nextPreset, so it shows the new preset's name.
			this.game.getExtent().audioPresets.nextPreset();
			this.presetButton.setText(this.game.getExtent().audioPresets
					.getPresetName());
		}
	}

	@Override
	public final void onResume() {
		sleepBriefly();
	}

	@Override
	public final void draw(float deltaTime) {
		// The grid grows by about 0.1 per frame from 0, so it reaches full size after ten frames.
		// onPause and the constructor set it back to 0, which replays this.
		if (this.grid.getScale() < 1.0D)
			this.grid.setScale(this.grid.getScale() + 0.1f);
		this.game.getExtent().mediaPlayerBg.updateAndDraw(this.game, deltaTime);
		// Title and artist appear only once a player exists; the waveform is drawn only while it
		// plays.
		if (this.game.getExtent().audioEffects != null) {
			this.textRenderer.drawText(this.currentTitle, 0.0D, 450.0D, 0.9F);
			this.textRenderer.drawText(this.currentArtist, 0.0D, 400.0D, 0.6F);
			if (this.game.getExtent().audioEffects.isPlaying()) {
				// An exception while reading the waveform is dropped, and that frame is drawn
				// without it.
				try {
					this.visualizer.render(this.game.getExtent().audioEffects
							.getVisualizer().getWaveform(), deltaTime);
				} catch (Exception ignored) {
				}
			}
		}
		// While enabled, each frame has a 1% chance to show ads. The flag is then cleared, so this
		// happens at most once, after about 100 frames on average.
		if ((Math.random() < 0.01D) && (this.ratePromptEnabled)) {
			this.game.getAdManager().showAdsOnUiThread();
			this.ratePromptEnabled = false;
		}
		System.out.println(this.ratePromptEnabled);
	}

	@Override
	public final void onPause() {
		// The flags are saved as "true" or "false" strings, the form onEnter parses back.
		this.game.setPreference(R.string.random_song_mode,
				String.valueOf(this.randomMode));
		this.game.setPreference(R.string.repeat_song_mode,
				String.valueOf(this.repeatMode));
		this.game.getExtent().settingsScreen.onPause();
		// Resetting the scale replays the grow-in animation in draw.
		this.grid.setScale(0.0D);
	}
}
