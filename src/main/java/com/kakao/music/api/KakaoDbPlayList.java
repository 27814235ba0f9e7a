/*
 * Manages the music_play_list table for the local play list: it builds the read query, inserts one
 * track per call and can drop and rebuild the table. Rows are ordered by list_order, and is_open
 * marks which rows appear in the open-only view. recreateTable wipes all rows, so inserts must
 * follow it.
 */
package com.kakao.music.api;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class KakaoDbPlayList {
	
	private SQLiteDatabase database;
	
	
	public KakaoDbPlayList(SQLiteDatabase db) {
		this.database = db;
	}
	
   	/**
   	 * When bPlaylistAlbum is true, every row is selected; otherwise only rows with is_open = 1.
   	 * Both are sorted by list_order ascending.
   	 */
   	public String buildSelectQuery(boolean bPlaylistAlbum) {
		StringBuilder builder = new StringBuilder();

		builder.append(" SELECT * FROM music_play_list");

		if (!bPlaylistAlbum)
		{
			builder.append(" WHERE is_open = 1" );
		}
		builder.append(" ORDER BY  list_order ASC ");

		return builder.toString();
	}		

	public long insertTrack(JSONObject item, int listOrder, int trackType) {

		JSONObject songInfo = null, addInfo = null;
		long result = 0;
		// The item is either a wrapper holding "track" and "add_info", or the track object itself.
		if (item.has("track")) {
			songInfo = item.optJSONObject("track");
			addInfo = item.optJSONObject("add_info");
		}
		else {
			songInfo = item;
		}
		
		if(songInfo == null) {
			// Returns 0 without touching the database when the wrapper has no usable "track"
			// object.
			return result;
		}
		else {
			ContentValues values = new ContentValues();
		
			values.put("track_id", songInfo.optString("track_id"));
			values.put("track_title", songInfo.optString("track_title"));
			values.put("album_title", songInfo.optString("album_title"));
			values.put("artist_nm", songInfo.optString("artist_nm"));		
			values.put("artist_id", songInfo.optString("artist_id"));
			values.put("album_id", songInfo.optString("album_id"));
			// Stores the whole item, wrapper included, as JSON text.
			values.put("jsonstr", item.toString());
			values.put("track_type", trackType);
			
			
			values.put("list_order", listOrder);
			// Bare tracks and wrappers without add_info are stored as open; otherwise add_info's
			// is_open decides, and a missing flag means closed.
			if (addInfo == null)
			{
				values.put("is_open",  1);
			} else {
				values.put("is_open", addInfo.optBoolean("is_open") ? 1 : 0);
			}
	
			// track_id is unique, so inserting a track already in the table fails and returns -1.
			result = database.insert("music_play_list", null, values);  	
		}

		return result;
	}	
	
	public void recreateTable() {
		try {
			// Drop and create errors are logged and swallowed; every existing row is lost either
			// way.
			database.execSQL("DROP TABLE IF EXISTS music_play_list");
		} 
		catch (SQLException e) {
			Log.b("KakaoDbPlayList", " drop table error " + e.getMessage());
		}
		try{
			// track_id is unique, so each track appears at most once; list_order and is_open
			// default to 0.
			database.execSQL("CREATE TABLE music_play_list(" +
					"_id INTEGER primary key autoincrement, " +
					"track_id  INTEGER unique, "+
					"list_order  INTEGER INTEGER default 0, "+
					"is_open  INTEGER INTEGER default 0, "+
					"album_id INTEGER default 0, " +
					"artist_id INTEGER default 0, " +
					"track_type INTEGER default 0, " +
					"track_title TEXT ," +
					"album_title TEXT ," +
					"artist_nm TEXT ," +
					"jsonstr TEXT " +
					");");
		}
		catch (SQLException e) {
			Log.b("KakaoDbPlayList", " create table error " + e.getMessage());
		}
	}

	
}
