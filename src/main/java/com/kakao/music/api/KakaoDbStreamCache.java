/*
 * Manages the cache_tracks table of locally cached tracks. Tracks are inserted with a state and
 * save way, listening is recorded, and cache scores are updated. Tracks are deleted one at a time,
 * by state, or in batches of lowest score. updateScores must run before deleteTracks or
 * queryTrackIds for the score order to reflect recent listening. The batch query takes only rows
 * in state 1 or 50, oldest first among equal scores.
 */
package com.kakao.music.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class KakaoDbStreamCache {
	
	private SQLiteDatabase database;
	
	public KakaoDbStreamCache(SQLiteDatabase db) {
		this.database = db;
	}	
	
	/**
	 * Holds the columns read back by getSaveTracks.
	 */
	public static class SaveTracks {
		public int state;
		public int type;
		public int trackId;
		public String trackTitle;
		public String albumTitle;
		public String artistNm;
		public long expireDate;
	}
	
	public long insertTrack(Track track, int state, int saveway, int trackType) {
		// Uses the fixed expiry strings "0" and "9090".
		return insertTrackWithExpiry(track, state, saveway, trackType, "0", "9090");
	}
	
	public long insertTrackWithExpiry(Track track, int state, int saveway, int trackType, String expDate, String dispDate) {

		ContentValues values = new ContentValues();

		values.put("track_id", track.trackId);
		values.put("track_title", track.trackTitle);
		values.put("album_title", track.albumTitle);
		values.put("artist_nm", track.artistName);
		values.put("artist_id", track.artistId);
		values.put("album_id", track.albumId);
		// type and saveway are stored as strings; drmtype is always "1" and is_premium always 0.
		values.put("type", trackType+"");
		values.put("saveway", saveway+"");
		values.put("drmtype", "1");
		values.put("state", state);
		// reg_date is in milliseconds and is used later by updateScores.
		values.put("reg_date", System.currentTimeMillis());
		values.put("disp_expire_date", dispDate);
		values.put("expire_date", expDate);
		values.put("is_premium",  0);

		return database.insert("cache_tracks", null, values);
	}
	
	public SaveTracks getSaveTracks(long trackId) {
		SaveTracks saveTracks = null;
		
		Cursor cursor = database.query("cache_tracks"
										, new String[] {"state", "type", "track_id", "track_title", "album_title", "artist_nm", "expire_date"}
										, "track_id = ?"
										, new String[] {String.valueOf(trackId)}
										, null
										, null
										, null);
		// Returns null when nothing matches; when several rows match, only the first is read.
		if (cursor.getCount() >= 1) {
			saveTracks = new SaveTracks();
			
			if (cursor.moveToFirst()) {
				saveTracks.state = cursor.getInt(0);
				saveTracks.type = cursor.getInt(1);
				saveTracks.trackId = cursor.getInt(2);
				saveTracks.trackTitle = cursor.getString(3);
				saveTracks.albumTitle = cursor.getString(4);
				saveTracks.artistNm = cursor.getString(5);
				saveTracks.expireDate = cursor.getLong(6);
			}
		}
		cursor.close();
		
		return saveTracks;
	}
	
	public int updateListened(long trackId, long length) {
		ContentValues values = new ContentValues();
		values.put("state", 1);
		values.put("listen_count", 1);
		values.put("listen_date", System.currentTimeMillis());
		values.put("length", length);
		
		// Only rows saved with saveway 1 are changed. listen_count is set to 1, not incremented,
		// and state becomes 1.
		return database.update("cache_tracks", values, "track_id = ?  AND saveway = 1", new String[] {String.valueOf(trackId)});
	}

	public void incrementListenCount(long trackId, boolean bListenScoring) {
		
		String setClause = " LISTEN_COUNT = LISTEN_COUNT + 1";
		String setClause2 = " LISTEN_DATE = " + System.currentTimeMillis();
		String whereClause = "track_id = " + trackId + " ";
		
		// Raises the count by one and stamps the listen time for every row with this track_id.
		database.execSQL("UPDATE cache_tracks SET " + " " + setClause + ", "
				+ setClause2 + " WHERE " + whereClause + " ");
	}

	public int deleteExpiredTracks() {
		// Removes every row whose state is 100 and returns the number deleted.
		return database.delete("cache_tracks", "state = ?", new String[] {String.valueOf(100)});
	}
			
	public void updateScores() {

		database.beginTransaction();
		StringBuilder sb = new StringBuilder();

		// Score = ADDED_PLAYLIST*1000 + LISTEN_COUNT*50 - SAVEWAY*150, plus minutes from
		// registration to last listen when listened. Example: 1, 3, 1 and a listen 120 minutes
		// after registering give 1000 + 150 - 150 + 120 = 1120.
		sb.append("UPDATE   ").append("cache_tracks").append(" SET SCORE = (  ")
				.append("\t\tSELECT   ").append("\t\tCASE WHEN (LISTEN_DATE == 0) THEN   ")
				.append("\t\t\t(ADDED_PLAYLIST *1000) + (LISTEN_COUNT * 50) + (SAVEWAY * -150)   ")
				.append("\t\tELSE   ")
				.append("\t\t\t(ADDED_PLAYLIST *1000) + (LISTEN_COUNT * 50) + (SAVEWAY * -150) + ((LISTEN_DATE - REG_DATE) / 60000)   ")
				.append("\t\tEND   ").append(")  ");

		database.execSQL(sb.toString());
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public void deleteTracks(String limit, boolean bDeleteStreamingTrack) {

		// Deletes the same tracks queryTrackIds would return: the lowest-scored rows in state 1 or
		// 50, up to the limit.
		String query = buildTrackIdQuery(limit, bDeleteStreamingTrack);
		String delQuery = "  DELETE FROM " + "cache_tracks" + "  WHERE track_id IN   (" + query + "  )";
		database.execSQL(delQuery);
	}

	private String buildTrackIdQuery(String limit, boolean bDeleteStreamingTrack) {
		StringBuilder builder = new StringBuilder();

		// The limit text is put straight into the SQL, so "10" yields LIMIT 10.
		limit = "  LIMIT " + limit;
		builder.append("  SELECT   ").append("track_id").append("  FROM ").append("cache_tracks")
				.append("  WHERE state = 1  OR state =  50")

				.append("  ORDER BY    ").append("score, reg_date").append(limit);
		return builder.toString();
	}

	public Cursor queryTrackIds(String limit, boolean bDeleteStreamingTrack) {
		String query = buildTrackIdQuery(limit, bDeleteStreamingTrack);

		// The caller owns the returned cursor and must close it.
		Cursor cursor = database.rawQuery(query, null);

		return cursor;
	}

	public int deleteTrack(long trackId) {
		// Returns the number of rows deleted, 0 when the track is not cached.
		return database.delete("cache_tracks", "track_id = ?", new String[]{String.valueOf(trackId)});
	}
	
}
