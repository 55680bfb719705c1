/*
 * Handles a song's add-to-playlist menu: the new playlist entry opens a name prompt, and a tap on
 * an existing playlist adds this one song to it, finding the playlist by the entry's title. When
 * the parent activity extra contains "PlayList", the screen then saves its scroll state and
 * rebuilds itself through onCreate.
 */
package com.AT.Game.Extent;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.List;

final class SongMenuListener implements PopupMenu.OnMenuItemClickListener {
	final SongsListActivity activity;

	private final View anchorView;
	private final int position;
	private final MenuItem[] menuItems;
	private final List playlists;

	SongMenuListener(SongsListActivity activity, View view, int position, MenuItem[] menuItems, List playlists) {
		this.activity = activity;
		this.anchorView = view;
		this.position = position;
		this.menuItems = menuItems;
		this.playlists = playlists;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.new_playlist) {
			SongsListActivity.showNewPlaylistPrompt(activity, position);
		} else if (menuItems != null) {
			// The loop bound is playlists.size(), so menuItems must hold at least that many
			// entries.
			for (int i = 0; i < playlists.size(); i++) {
				if (item.equals(menuItems[i])) {
					// The whole row string at position is passed on as the song name.
					final String songName = (String) activity.items.get(position);
					final long selectedId = this.activity.getPlaylistIdByName(item.getTitle().toString());
					activity.addSongToPlaylist(selectedId, songName);
					
					// Requires the parent activity extra to be set, since getStringExtra gives
					// null without it and contains would then throw.
					if (activity.getIntent().getStringExtra(this.activity.getString(R.string.parent_activity_extra)).contains("PlayList")) {
						// The scroll state is put into the intent before onCreate rebuilds the
						// list.
						activity.getIntent().putExtra(this.activity.getString(R.string.parcelable_extra),activity.songsView.onSaveInstanceState());
						activity.onCreate(activity.savedState);
					}
					
					return true;
				}
			}
		}

		return true;
	}
}
