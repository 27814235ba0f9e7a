/*
 * Creates and migrates the app's local SQLite database through Android's SQLiteOpenHelper, which
 * calls onCreate for a new database file and onUpgrade when the stored schema version is below
 * DB_VERSION. onCreate builds all five tables. The three public create helpers are shared with
 * onUpgrade, so a migrated database gets the same definitions for those tables as a new one.
 * Upgrade steps are chained: a step that runs moves oldVersion forward, so the next step can run
 * in the same call.
 */
package com.kakao.music.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.navigation.Logger2;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static final String DB_NAME = "KakaoMusicDB.db";
	/**
	 * SQLiteOpenHelper compares this value with the version stored in the database file, and a
	 * larger value here triggers onUpgrade the next time an existing database is opened.
	 */
	private static final int DB_VERSION = 12;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Runs only for a new database, where every table is created at the current schema, so
		// SQLiteOpenHelper does not call onUpgrade afterwards.
		createJuliaTrackTable(db);

		// 트랙 리스트 테이블
		db.execSQL("CREATE TABLE TrackItemTable ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "bt_id INTEGER, "
				+ "track_id INTEGER, "
				+ "track_title TEXT, "
				+ "track_length INTEGER, "
				+ "track_order_index INTEGER, "
				+ "track_list_type INTEGER, "
				+ "album_id INTEGER, "
				+ "album_name TEXT, "
				+ "album_art TEXT, "
                + "artist_id TEXT, "
				+ "artist_name TEXT, "
				+ "artist_display_name TEXT, "
				+ "mr_id INTEGER, "
				+ "mr_nick_name TEXT, "
				+ "mr_listen_date TEXT, "
				+ "mra_id INTEGER, "
				+ "mra_name TEXT, "
				+ "mra_song_count INTEGER, "
				+ "track_adult_yn TEXT "
				+ ");");

		// 뉴배지 테이블
		db.execSQL("CREATE TABLE NewBadgeTable ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "key_name TEXT, "
				+ "key_id INTEGER "
				+ ");");

		// 히스토리 키워드 테이블
		db.execSQL("CREATE TABLE HistoryKeywordTable ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "history_type INTEGER, "
				+ "history_timestamp TEXT, "
				+ "history_keyword TEXT "
				+ ");");


		createKeyValueStoreTable(db);
		createListStoreTable(db);

	}

    public void createJuliaTrackTable(SQLiteDatabase db) {
        // 트랙 리스트 테이블
        db.execSQL("CREATE TABLE JuliaTrackItemTable ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "bt_id INTEGER, "
                + "track_id INTEGER, "
                + "track_name TEXT, "
                + "track_length INTEGER, "
                + "track_order_index INTEGER, "
                + "track_list_type INTEGER, "
                + "album_id INTEGER, "
                + "album_name TEXT, "
                + "album_art TEXT, "
                + "artist_id TEXT, "
                + "artist_name TEXT, "
                + "mr_id INTEGER, "
                + "mr_nick_name TEXT, "
                + "mr_listen_date TEXT, "
                + "mra_id INTEGER, "
                + "mra_name TEXT, "
                + "mra_song_count INTEGER, "
                + "track_adult_yn TEXT "
                + ");");
    }

    /**
     * key_id is the primary key, so the table holds at most one row per key.
     */
    public void createKeyValueStoreTable(SQLiteDatabase db) {

        // 키벨류 테이블
        db.execSQL("CREATE TABLE KeyValueStoreTable ("
                + "key_id TEXT PRIMARY KEY, "
                + "value TEXT "
                + ");");
    }

    /**
     * Unlike KeyValueStoreTable, key_id is not unique here, so one key can own many rows, told
     * apart by list_id and the autoincrement _id.
     */
    public void createListStoreTable(SQLiteDatabase db) {

        // 리스트 테이블
        db.execSQL("CREATE TABLE ListStoreTable ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "key_id TEXT, "
                + "list_id TEXT, "
                + "value TEXT "
                + ");");
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.error("#### oldVersion : "+oldVersion);
        Logger2.error("#### newVersion : "+newVersion);

		// Worked chain: a version-10 database gets the key-value and list tables here and
		// oldVersion becomes 11. The next block then adds JuliaTrackItemTable, so moving from 10
		// to 12 adds all three tables in one call.
		if(oldVersion == 10) {
		    createKeyValueStoreTable(db);
		    createListStoreTable(db);
            oldVersion++;
        }

		// A database already at version 11 enters here directly and only gets JuliaTrackItemTable.
		if(oldVersion == 11) {
            createJuliaTrackTable(db);
        }

	}



}
