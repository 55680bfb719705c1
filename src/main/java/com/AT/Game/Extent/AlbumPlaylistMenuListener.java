/*
 * Handles the album's add-to-playlist menu: the new playlist entry opens a name prompt, while a
 * tap on an existing playlist entry adds every song of the album to that playlist.
 */
package com.AT.Game.Extent;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.AT.Mp3Player3DUnlocked.R;

import java.util.List;

final class AlbumPlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
	final AlbumsListActivity activity;

	private final View anchorView;
	private final int position;
	/**
	 * Entries built for the playlists, matched to them by index; when null, only the new playlist
	 * entry does anything.
	 */
	private final MenuItem[] menuItems;
	private final List playlists;

	AlbumPlaylistMenuListener(AlbumsListActivity activity, View view, int position, MenuItem[] menuItems, List playlists) {
		this.activity = activity;
		this.anchorView = view;
		this.position = position;
		this.menuItems = menuItems;
		this.playlists = playlists;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.new_playlist) {
			AlbumsListActivity.showPromptDialog(activity, this.position);
		} else if (menuItems != null) {
			// The loop bound is playlists.size(), so menuItems must hold at least that many
			// entries.
			for (int i = 0; i < playlists.size(); i++) {
				if (item.equals(menuItems[i])) {
					final List albumSongs = this.activity.getAlbumSongs(position);
					// An album with no songs adds nothing, but the click still counts as handled.
					if (albumSongs.size() > 0) {
						// The target playlist is found by the tapped entry's title text, not by
						// its index.
						final long selectedId = activity.getPlaylistIdByName(item.getTitle().toString());
						activity.addSongsToPlaylist(selectedId, albumSongs);
					}

					return true;
				}
			}
		}

		return true;
	}
}
