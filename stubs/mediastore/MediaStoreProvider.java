// Stand-in for the phone's MediaStore provider (authority "media"), which Robolectric does not serve.
// A small SQLite store that answers the URIs, columns and selections the player uses: audio media,
// albums, artists, genres and their members, playlists and their members.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreProvider extends ContentProvider {
	private static final int AUDIO = 1, ALBUMS = 2, ARTISTS = 3, GENRES = 4, GENRE = 5,
			GENRE_MEMBERS = 6, PLAYLISTS = 7, PLAYLIST = 8, PLAYLIST_MEMBERS = 9;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI("media", "*/audio/media", AUDIO);
		MATCHER.addURI("media", "*/audio/albums", ALBUMS);
		MATCHER.addURI("media", "*/audio/artists", ARTISTS);
		MATCHER.addURI("media", "*/audio/genres", GENRES);
		MATCHER.addURI("media", "*/audio/genres/#", GENRE);
		MATCHER.addURI("media", "*/audio/genres/#/members", GENRE_MEMBERS);
		MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
		MATCHER.addURI("media", "*/audio/playlists/#", PLAYLIST);
		MATCHER.addURI("media", "*/audio/playlists/#/members", PLAYLIST_MEMBERS);
	}

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// The store lives only in memory for this provider's lifetime and starts empty, whereas
		// the device's MediaStore keeps its rows in a database on storage and fills it by scanning
		// media files.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, title_key TEXT,"
				+ " _data TEXT, artist TEXT, album TEXT, duration INTEGER, is_music INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		db.execSQL("CREATE TABLE genre_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, genre_id INTEGER, audio_id INTEGER)");
		db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
				+ " audio_id INTEGER, play_order INTEGER)");
		// album_art is always NULL here, unlike the device's albums table, where it can hold a
		// path to cover art.
		db.execSQL("CREATE VIEW albums AS SELECT MIN(_id) AS _id, album, artist, NULL AS album_art,"
				+ " COUNT(*) AS numsongs FROM audio GROUP BY album, artist");
		db.execSQL("CREATE VIEW artists AS SELECT MIN(_id) AS _id, artist, COUNT(DISTINCT album) AS number_of_albums,"
				+ " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist");
		db.execSQL("CREATE VIEW genre_audio AS SELECT audio.*, genre_id, audio._id AS audio_id FROM genre_members"
				+ " JOIN audio ON audio._id = genre_members.audio_id");
		db.execSQL("CREATE VIEW playlist_audio AS SELECT playlist_members._id AS _id, playlist_id, audio_id, play_order,"
				+ " title, title_key, _data, artist, album, duration, is_music FROM playlist_members"
				+ " JOIN audio ON audio._id = playlist_members.audio_id");
		return true;
	}

	/** The table or view a URI reads, with the condition its path adds. */
	private static final class Target {
		final String table;
		final String owner;
		final String ownerId;

		Target(String table, String owner, String ownerId) {
			this.table = table;
			this.owner = owner;
			this.ownerId = ownerId;
		}

		String where(String selection) {
			if (owner == null) return selection;
			return owner + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
		}

		String[] args(String[] selectionArgs) {
			if (owner == null) return selectionArgs;
			String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
			all[0] = ownerId;
			if (selectionArgs != null) System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
			return all;
		}
	}

	private static Target target(Uri uri, boolean members) {
		String segment = uri.getPathSegments().size() > 3 ? uri.getPathSegments().get(3) : null;
		switch (MATCHER.match(uri)) {
		case AUDIO: return new Target("audio", null, null);
		case ALBUMS: return new Target("albums", null, null);
		case ARTISTS: return new Target("artists", null, null);
		case GENRES: return new Target("genres", null, null);
		case GENRE: return new Target("genres", "_id", segment);
		case GENRE_MEMBERS: return new Target(members ? "genre_audio" : "genre_members", "genre_id", segment);
		case PLAYLISTS: return new Target("playlists", null, null);
		case PLAYLIST: return new Target("playlists", "_id", segment);
		case PLAYLIST_MEMBERS: return new Target(members ? "playlist_audio" : "playlist_members", "playlist_id", segment);
		default: throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Target target = target(uri, true);
		if (sortOrder == null && target.table.equals("playlist_audio")) sortOrder = "play_order";
		return db.query(target.table, projection, target.where(selection), target.args(selectionArgs), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Target target = target(uri, false);
		ContentValues row = new ContentValues(values);
		if (target.owner != null) row.put(target.owner, Long.valueOf(target.ownerId));
		if (target.table.equals("audio") && !row.containsKey("title_key"))
			row.put("title_key", MediaStore.Audio.keyFor(row.getAsString("title")));
		long id = db.insert(target.table, null, row);
		return id == -1 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		Target target = target(uri, false);
		return db.update(target.table, values, target.where(selection), target.args(selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Target target = target(uri, false);
		int match = MATCHER.match(uri);
		if (match == PLAYLIST) db.delete("playlist_members", "playlist_id = ?", new String[] { target.ownerId });
		if (match == GENRE) db.delete("genre_members", "genre_id = ?", new String[] { target.ownerId });
		return db.delete(target.table, target.where(selection), target.args(selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		// Every URI gives null here, whereas the device's MediaStore returns a MIME type for the
		// URIs it serves.
		return null;
	}
}
