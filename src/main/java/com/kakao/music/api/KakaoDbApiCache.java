/*
 * Wraps the api_cache_info table, which holds one next_date per api_method, with lookup, insert
 * and update calls. getApiCacheInfo returns null when no row exists for the method. updateNextDate
 * only changes existing rows and returns 0 when there is none, so a row has to be inserted first.
 */
package com.kakao.music.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class KakaoDbApiCache {
	
	private SQLiteDatabase database;
	
	public KakaoDbApiCache(SQLiteDatabase db) {
		this.database = db;
	}
	
	public static class ApiCacheInfo {
		
		public String apiMethod;
		public long nextDate;
		
	}
	
	/**
	 * Returns null when no row matches. If the cursor has rows but cannot move to the first, the
	 * result keeps null and 0 fields. The cursor is closed on every return path.
	 */
	public ApiCacheInfo getApiCacheInfo(String apiMethod) {
		ApiCacheInfo info = null;
		
		Cursor cursor = database.query("api_cache_info"
				, new String[]{"api_method", "next_date"}
				, "api_method = ?"
				, new String[]{apiMethod}
				, null
				, null
				, null);
		if(cursor == null || cursor.getCount() == 0) {
			cursor.close();
			return null;
		} else {
			info = new ApiCacheInfo();
			if(cursor.moveToFirst()) {
				info.apiMethod = cursor.getString(0);
				info.nextDate = cursor.getLong(1);
			}
			cursor.close();
		}
		
		return info;
	}
	
	public long insertApiCacheInfo(String apiMethod, long nextDate) {
		ContentValues values = new ContentValues();
		values.put("api_method", apiMethod);
		values.put("next_date", nextDate);
		
		// Returns the new row id, or -1 when SQLiteDatabase.insert fails.
		return database.insert("api_cache_info", null, values);
	}
	
	public int updateNextDate(String apiMethod, long nextDate) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("next_date", nextDate);

		// Returns the number of rows updated, 0 when the method has no row.
		return database.update("api_cache_info", contentValues, "api_method = ? ", new String[]{apiMethod});
	}
	

}
