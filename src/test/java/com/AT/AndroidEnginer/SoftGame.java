/*
 * Runs the engine in its fast software render mode and supplies a Board as the pending screen,
 * which EngineTest casts getCurrentScreen to. Board keeps every name passed to onEvent in arrival
 * order, so a test can compare events.toString() to text such as "[Tap, Tap]". Its other callbacks
 * do nothing.
 */
package com.AT.AndroidEnginer;

import android.app.Activity;
import android.content.Intent;

import com.AT.api.RenderMode;
import com.AT.api.Screen;

import java.util.ArrayList;
import java.util.List;

/** The game's part of a small game on the engine: the software render path and one screen. */
public class SoftGame extends AndroidGame {
	@Override
	public void initGame() {
		setRenderMode(RenderMode.RENDERERMODE_FASTRENDER);
	}

	@Override
	public void createScreen() {
	}

	@Override
	public Screen getPendingScreen() {
		// A new Board on each call, with this activity as both the game and the Activity.
		return new Board(this, this);
	}

	/** A screen that records the events its buttons fire. */
	public static class Board extends Screen {
		/**
		 * Names in firing order; duplicates are kept, so two taps give two entries.
		 */
		public final List<String> events = new ArrayList<String>();

		Board(AndroidGame game, Activity activity) {
			super(game, activity, "Board");
		}

		@Override
		public void onEvent(String name) {
			events.add(name);
		}

		@Override
		public void onEnter() {
		}

		@Override
		public void update(float deltaTime) {
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		}

		@Override
		public void onResume() {
		}

		@Override
		public void draw(float deltaTime) {
		}

		@Override
		public void onPause() {
		}
	}
}
