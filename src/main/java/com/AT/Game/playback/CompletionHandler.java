/*
 * Forwards each MediaPlayer end-of-track callback to PlaybackScreen.onSongCompleted, which either
 * repeats the track or advances to the next one.
 */
package com.AT.Game.playback;

import android.media.MediaPlayer;

final class CompletionHandler implements MediaPlayer.OnCompletionListener {
	final PlaybackScreen screen;

	CompletionHandler(PlaybackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		this.screen.onSongCompleted();
	}
}
