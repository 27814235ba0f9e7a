/*
 * Wraps one SQLite database behind a process-wide singleton: getInstance opens it through the
 * nested helper, which builds every table for a new file and drops and recreates tables when the
 * version changes. Friend records arrive as JSON objects and are flattened into columns of
 * friend_list, favorite_friend_list or star_music_list, with the whole object kept in a json
 * column. List and search methods then return cursors ordered by update date, nickname group or
 * track count, as chosen by a FRIENDTYPE value. Search keywords go into a history table capped at
 * twenty rows by deleting the oldest row after each new insert. Play list, API cache and stream
 * cache work is handed to helper objects that are created lazily and share the same database
 * handle. The transaction methods expose that handle's begin, success and end calls, which must be
 * used in that order.
 */
package com.kakao.music.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

import com.kakao.music.utils.Log;

//카카오뮤직 디비 컨트롤러
public class KakaoDb {

    /**
     * Sort choices shared by the friend, favorite friend and star music listings; each value
     * carries a Korean label that toString returns, so the constant itself can be shown as display
     * text.
     */
    public static enum FRIENDTYPE {
        ALL("업데이트순 보기"), ALL_NICKNAME("이름순으로 보기"), TOTAL_TRACK("보유곡순 보기");
        private String label;

        FRIENDTYPE(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The one shared object handed out by getInstance; it is replaced whenever it is missing or
     * its database handle is null.
     */
    private static KakaoDb instance;
    /**
     * Single writable handle opened in openDatabase and passed to every helper object, so they all
     * read and write the same database file.
     */
    private SQLiteDatabase database;
    /**
     * Kept so openDatabase can reach the app's data directory when the first open attempt throws.
     */
    private Context context;

    /**
     * Each helper is created on the first call to its getter and wraps the database field as it
     * stood at that moment.
     */
    private KakaoDbPlayList playList;
    private KakaoDbApiCache apiCache;
    private KakaoDbStreamCache streamCache;

    /**
     * Private, so the only way to obtain an object is getInstance, which also opens the database.
     */
    private KakaoDb(Context context) {
        this.context = context;
    }

    /**
     * Synchronized on the class so two threads can't both see a null instance and open the
     * database twice. Returns null when no handle could be obtained, so callers must check for
     * null; an exception thrown by the retry inside openDatabase is not caught and reaches the
     * caller.
     */
    public synchronized static KakaoDb getInstance(Context context) {
        if (instance == null || instance.database == null) {

            instance = new KakaoDb(context);
            if (!instance.openDatabase(context)) {
                // Drop the half-built object so the next call tries again instead of handing out
                // an object whose database is null.
                instance = null;
            }
        }

        return instance;
    }

    /**
     * Uses file KakaoDb.db at schema version 2; getWritableDatabase runs the helper's onCreate for
     * a new file or onUpgrade when the stored version is lower. A null result gets one more try,
     * and the method reports whether a handle was finally obtained.
     */
    private boolean openDatabase(Context context) {

        KakaoDbOpenHelper dbHelper = new KakaoDbOpenHelper(context, "KakaoDb.db", null, 2);

        try {
            database = dbHelper.getWritableDatabase();

            if (database == null) {
                database = dbHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            // Handles a missing databases directory under the app's data directory: it is created
            // (mkdirs does nothing if it already exists) and the open is tried once more, with no
            // catch around that second attempt.
            File dbPath = new File(this.context.getApplicationInfo().dataDir + "/databases");
            dbPath.mkdirs();
            database = dbHelper.getWritableDatabase();
        }

        return database != null;
    }

    /**
     * Expected order is beginTransaction, the writes, setTransactionSuccessful, then
     * endTransaction; ending without the success call rolls every write in the transaction back.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * Marks the open transaction so that the following endTransaction commits it instead of
     * rolling it back.
     */
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Built on the first call and reused afterwards, wrapping the shared handle.
     */
    public KakaoDbApiCache getApiCache() {
        if (apiCache == null) {
            this.apiCache = new KakaoDbApiCache(database);
        }
        return apiCache;
    }

    /**
     * Same lazy pattern as getApiCache: one play list helper per KakaoDb object.
     */
    public KakaoDbPlayList getPlayList() {
        if (playList == null) {
            playList = new KakaoDbPlayList(database);
        }
        return playList;
    }

	/*
     * 스트림 캐시
	 */

    public synchronized KakaoDbStreamCache getStreamCache() {
        // The method is synchronized on this object, so concurrent first calls create only one
        // stream cache.
        if (streamCache == null) {
            streamCache = new KakaoDbStreamCache(database);
        }
        return streamCache;
    }


    /**
     * Passes the SQL straight to the shared handle; the caller owns the returned cursor and must
     * close it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    // 카카오뮤직 친구 디비 api
    public long insertFriendList(JSONObject jsonObject) {
        // Null input gives -1, the same value insert reports for a failed row, so callers can
        // handle both the same way.
        if (jsonObject == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        // kakao_info is read without a presence check, so every input object must carry it.
        JSONObject jsonKakaoInfo = jsonObject.optJSONObject("kakao_info");
        values.put("kakao_uid", jsonKakaoInfo.optString("kakao_uid"));
        values.put("nickname", jsonKakaoInfo.optString("nickname"));
        values.put("profile_image_url", jsonKakaoInfo.optString("profile_image_url"));
        // The flags are stored as 1 or 0 to match the INTEGER columns and the "= 1" filters used
        // by the list queries.
        values.put("is_kakao_story", jsonKakaoInfo.optBoolean("is_kakao_story") ? 1 : 0);
        values.put("is_kakao_talk", jsonKakaoInfo.optBoolean("is_kakao_talk") ? 1 : 0);
        values.put("is_kakao_music", jsonKakaoInfo.optBoolean("is_kakao_music") ? 1 : 0);

        // When main_track is absent or JSON null, the track columns are left out and stay NULL in
        // the row, since they have no default. When it is present, img_urls must be present too,
        // because its strings are read without a check.
        if (!jsonObject.isNull("main_track")) {
            JSONObject jsonTrack = jsonObject.optJSONObject("main_track");
            values.put("title_song", jsonTrack.optString("track_title"));
            JSONObject imgUrl = jsonObject.optJSONObject("main_track").optJSONObject("img_urls");
            values.put("title_song_img_140", imgUrl.optString("140"));
            values.put("title_song_img_75", imgUrl.optString("75"));
            values.put("artist_nm", jsonTrack.optString("artist_nm"));
            // story gets an empty string instead of NULL when add_info is missing, so a row with a
            // main track always has text in that column.
            if (!jsonTrack.isNull("add_info")) {
                JSONObject jsonTmp = jsonTrack.optJSONObject("add_info");
                values.put("story", jsonTmp.optString("story"));
            } else {
                values.put("story", "");
            }
        }

        // Without statistic_info the count columns take their schema default of 0, and date
        // becomes 0 too, which puts such friends last in the by-date listings.
        if (!jsonObject.isNull("statistic_info")) {
            JSONObject jsonStatistisc = jsonObject.optJSONObject("statistic_info");
            values.put("song_count", jsonStatistisc.optInt("total_track"));
            values.put("visit_count", jsonStatistisc.optInt("today_visit"));
            values.put("comment_count", jsonStatistisc.optInt("today_comment"));
            values.put("like_count", jsonStatistisc.optInt("today_like"));
            values.put("popularity_point", jsonStatistisc.optInt("popularity_point"));
            // last_track_update is the value the by-date listings sort on, newest first.
            values.put("date", jsonStatistisc.optLong("last_track_update"));
        }
        values.put("is_favorite", jsonObject.optBoolean("is_favorite") ? 1 : 0);
        // The complete source object is kept as text so the full record can be read back, not only
        // the flattened columns.
        values.put("json", jsonObject.toString());
        // kakao_uid is UNIQUE, so inserting a friend who is already stored fails and insert
        // returns -1 instead of replacing the row; reloading a friend needs the table emptied
        // first, for example with recreateFriendListTable.
        return database.insert("friend_list", null, values);
    }

    /**
     * Drops every friend row and rebuilds the table empty; the column list must stay identical to
     * the one in the helper's onCreate and onUpgrade so that rows look the same however the table
     * was created.
     */
    public void recreateFriendListTable() {
        database.execSQL("DROP TABLE IF EXISTS  friend_list");
        database.execSQL("CREATE TABLE friend_list( " +
                "_id INTEGER primary key autoincrement, " +
                "kakao_uid TEXT UNIQUE," +
                "nickname TEXT," +
                "profile_image_url TEXT," +
                "is_kakao_story INTEGER default 0," +
                "is_kakao_talk INTEGER default 0," +
                "is_kakao_music INTEGER default 0," +
                "title_song TEXT," +
                "title_song_img_140 TEXT," +
                "title_song_img_75 TEXT," +
                "artist_nm TEXT," +
                "story TEXT," +
                "song_count INTEGER default 0," +
                "visit_count INTEGER default 0," +
                "comment_count INTEGER default 0," +
                "like_count INTEGER default 0," +
                "popularity_point INTEGER default 0," +
                "is_favorite INTEGER default 0," +
                "json TEXT," +
                "date LONG default 0);");
    }

    /**
     * ALL sorts by date and ALL_NICKNAME by nickname group; any other value, including TOTAL_TRACK
     * and null, falls through to the track count order.
     */
    public Cursor getFriendList(FRIENDTYPE type) {
        if (type == FRIENDTYPE.ALL) {
            return getFriendListByDate();
        } else if (type == FRIENDTYPE.ALL_NICKNAME) {
            return getFriendListByNickname();
        } else {
            return getFriendListByTotalTrack();
        }
    }

    /**
     * Only rows with is_kakao_music set are listed, newest last_track_update first; the caller
     * closes the cursor.
     */
    public Cursor getFriendListByDate() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM friend_list WHERE is_kakao_music = 1");
        sql.append(" ORDER BY date DESC");
        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    /**
     * Sorts on two keys: a group number from the CASE, then the nickname under the device locale's
     * collation within each group. For example "가나" gets 1, "bob" is upper-cased to "BOB" and gets
     * 2, "_x" falls in the '[' to '`' range and gets 3, and "7up" matches no test and gets 3, so
     * Korean names come first, then Latin names, then the rest.
     */
    public Cursor getFriendListByNickname() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM friend_list WHERE is_kakao_music = 1");
        // The Hangul test compares the first two characters against single syllables, while the
        // Latin tests use one upper-cased character. The '[' to '`' test has to stay ahead of the
        // 'A' to 'z' test, because that wider range also covers the six symbols lying between
        // upper-case Z and lower-case a.
        sql.append(" ORDER BY (CASE WHEN substr(nickname , 1, 2) BETWEEN '가' AND '힣' THEN 1");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN '[' AND '`' THEN 3");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN 'A' AND 'z' THEN 2");
        sql.append(" ELSE 3 END), nickname COLLATE LOCALIZED ASC");

        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    /**
     * Largest song_count first; friends stored without statistic_info have 0 and end up last.
     */
    public Cursor getFriendListByTotalTrack() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM friend_list WHERE is_kakao_music = 1");
        sql.append(" ORDER BY song_count DESC");
        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    /**
     * Takes rows with either is_kakao_talk or is_kakao_music set, so it is wider than the
     * music-only listings; the Hangul test here looks at the first character only, and the rest of
     * the ordering matches getFriendListByNickname.
     */
    public Cursor getFriendTalkOrMusicByNickname() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM friend_list WHERE is_kakao_talk = 1 OR is_kakao_music = 1");
        sql.append(" ORDER BY (CASE WHEN substr(nickname , 1, 1) BETWEEN '가' AND '힣' THEN 1");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN '[' AND '`' THEN 3");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN 'A' AND 'z' THEN 2");
        sql.append(" ELSE 3 END), nickname COLLATE LOCALIZED ASC");

        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    /**
     * Rows with is_kakao_talk set and both is_kakao_music and is_kakao_story clear, in the same
     * nickname group order.
     */
    public Cursor getFriendTalkOnlyByNickname() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM friend_list WHERE is_kakao_talk = 1 AND is_kakao_music = 0 AND is_kakao_story = 0");
        sql.append(" ORDER BY (CASE WHEN substr(nickname , 1, 1) BETWEEN '가' AND '힣' THEN 1");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN '[' AND '`' THEN 3");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN 'A' AND 'z' THEN 2");
        sql.append(" ELSE 3 END), nickname COLLATE LOCALIZED ASC");

        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

	/*
     * 검색 디비 api
	 */

    public boolean saveKeyword(String query) {
        ContentValues values = new ContentValues();

        // Only the timestamp is set at first, so for a keyword already stored the row is refreshed
        // in place and moves to the top of the newest-first history.
        values.put("date", new Date().getTime());

        // findHistoryId gives 0 when the keyword is absent; autoincrement row ids start at 1, so a
        // value above 0 means the row was found.
        long rowId = findHistoryId(query);
        if (rowId > 0) {
            database.update("history", values, "_id = ?", new String[]{"" + rowId});
        } else {
            values.put("keyword", query);
            // insert returns -1 on failure, and that case is turned into an SQLException; the
            // method therefore either returns true or throws.
            if (database.insert("history", null, values) > 0) {
            } else {
                throw new SQLException("Failed to insert row into " + "history");
            }

            // Trimming follows only a new insert, because updating an existing keyword never
            // changes the row count.
            trimHistory();
        }
        return true;

    }

    /**
     * Sorts newest first when sortOrder is null or empty, and a null projection returns every
     * column; the caller closes the cursor.
     */
    public Cursor queryHistory(String[] projection,
                               String selection, String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("history");

        // If no sort order is specified use the default
        String orderBy;
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "date desc";
        } else {
            orderBy = sortOrder;
        }
        // Get the database and run the query
        Cursor c = qb.query(database, projection, selection,
                selectionArgs, null, null, orderBy);

        return c;
    }

    /**
     * keyword is unique in the table, so at most one row matches; the text is bound as an
     * argument, so quotes in it need no escaping. The cursor is closed here, and 0 comes back when
     * nothing matches.
     */
    public long findHistoryId(String query) {
        long rowId = 0;
        Cursor historyCursor = queryHistory(null, "keyword = ? ", new String[]{query}, null);

        if (historyCursor.moveToFirst()) {
            rowId = historyCursor.getLong(historyCursor.getColumnIndex("_id"));
        }
        historyCursor.close();

        return rowId;
    }

    /**
     * Reads every history row oldest first and, when there are more than 20, deletes only the
     * single oldest row. Because it runs after each insert, the count reaches at most 21 and drops
     * back to 20: with 21 rows the one with the smallest date is removed and 20 remain. Returns
     * the number of rows removed.
     */
    private int trimHistory() {
        int itemsDeleted = 0;

        Cursor cursor = database.query("history", null, null, null,
                null, null, "date");


        long rID = 0;
        if (cursor.getCount() > 20) {
            // 20개를 넘으면 가장 오래된 항목을 삭제
            if (cursor.moveToFirst()) {
                rID = cursor.getLong(cursor
                        .getColumnIndex("_id"));
            }
        }

        cursor.close();

        // rID stays 0 when the table holds 20 rows or fewer, so nothing is deleted and 0 is
        // returned.
        if (rID < 1)
            return itemsDeleted;

        return deleteHistory(rID);
    }

    /**
     * Deletes by primary key, so the count returned is 0 or 1.
     */
    public int deleteHistory(long rID) {
        int itemsDeleted;
        itemsDeleted = database.delete("history", "_id= ?",
                new String[]{"" + rID});

        return itemsDeleted;
    }


    /**
     * Empties all search history; the schema has to match the history table in the helper's
     * onCreate.
     */
    public void recreateHistoryTable() {

        database.execSQL("DROP TABLE IF EXISTS  history");
        database.execSQL("CREATE TABLE history( " +
                "_id INTEGER primary key autoincrement, " +
                "keyword TEXT unique," +
                "date INTEGER INTEGER default 0);");
    }

	/*
     * 즐겨찾기 친구 디비 관련 api
	 */

    public long insertFavoriteFriend(JSONObject jsonObject) {
        // Same flattening as insertFriendList but into favorite_friend_list; the two methods must
        // be changed together when fields are added.
        if (jsonObject == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        JSONObject jsonKakaoInfo = jsonObject.optJSONObject("kakao_info");
        values.put("kakao_uid", jsonKakaoInfo.optString("kakao_uid"));
        values.put("nickname", jsonKakaoInfo.optString("nickname"));
        values.put("profile_image_url", jsonKakaoInfo.optString("profile_image_url"));
        values.put("is_kakao_story", jsonKakaoInfo.optBoolean("is_kakao_story") ? 1 : 0);
        values.put("is_kakao_talk", jsonKakaoInfo.optBoolean("is_kakao_talk") ? 1 : 0);
        values.put("is_kakao_music", jsonKakaoInfo.optBoolean("is_kakao_music") ? 1 : 0);

        if (!jsonObject.isNull("main_track")) {
            JSONObject jsonTrack = jsonObject.optJSONObject("main_track");
            values.put("title_song", jsonTrack.optString("track_title"));
            JSONObject imgUrl = jsonObject.optJSONObject("main_track").optJSONObject("img_urls");
            values.put("title_song_img_140", imgUrl.optString("140"));
            values.put("title_song_img_75", imgUrl.optString("75"));
            values.put("artist_nm", jsonTrack.optString("artist_nm"));
            if (!jsonTrack.isNull("add_info")) {
                JSONObject jsonTmp = jsonTrack.optJSONObject("add_info");
                values.put("story", jsonTmp.optString("story"));
            } else {
                values.put("story", "");
            }
        }

        if (!jsonObject.isNull("statistic_info")) {
            JSONObject jsonStatistisc = jsonObject.optJSONObject("statistic_info");
            values.put("song_count", jsonStatistisc.optInt("total_track"));
            values.put("visit_count", jsonStatistisc.optInt("today_visit"));
            values.put("comment_count", jsonStatistisc.optInt("today_comment"));
            values.put("like_count", jsonStatistisc.optInt("today_like"));
            values.put("popularity_point", jsonStatistisc.optInt("popularity_point"));
            values.put("date", jsonStatistisc.optLong("last_track_update"));
        }
        values.put("is_favorite", jsonObject.optBoolean("is_favorite") ? 1 : 0);
        values.put("json", jsonObject.toString());
        // kakao_uid is UNIQUE here too, so a second insert for the same friend returns -1 and
        // leaves the first stored copy unchanged.
        return database.insert("favorite_friend_list", null, values);
    }

    /**
     * Rebuilds the favorites table with no rows, using the same columns as friend_list.
     */
    public void recreateFavoriteFriendListTable() {
        database.execSQL("DROP TABLE IF EXISTS  favorite_friend_list");
        database.execSQL("CREATE TABLE favorite_friend_list( " +
                "_id INTEGER primary key autoincrement, " +
                "kakao_uid TEXT UNIQUE," +
                "nickname TEXT," +
                "profile_image_url TEXT," +
                "is_kakao_story INTEGER default 0," +
                "is_kakao_talk INTEGER default 0," +
                "is_kakao_music INTEGER default 0," +
                "title_song TEXT," +
                "title_song_img_140 TEXT," +
                "title_song_img_75 TEXT," +
                "artist_nm TEXT," +
                "story TEXT," +
                "song_count INTEGER default 0," +
                "visit_count INTEGER default 0," +
                "comment_count INTEGER default 0," +
                "like_count INTEGER default 0," +
                "popularity_point INTEGER default 0," +
                "is_favorite INTEGER default 0," +
                "json TEXT," +
                "date LONG default 0);");
    }

    /**
     * jsonObject and its kakao_info must be non-null, and an empty kakao_uid makes the call do
     * nothing. Adding copies the record into favorite_friend_list and then sets is_favorite on the
     * matching friend_list row; removing deletes that copy and clears the flag, so both tables
     * agree afterwards.
     */
    public void setFavoriteFriend(JSONObject jsonObject, boolean beFavoriteFriend) {
        String userKakaoUid = jsonObject.optJSONObject("kakao_info").optString("kakao_uid");
        if (!TextUtils.isEmpty(userKakaoUid)) {
            if (beFavoriteFriend) {
                //즐겨찾기에 넣기
                insertFavoriteFriend(jsonObject);
                // The flag is set even when the insert returned -1 because the friend was already
                // a favorite, so repeated calls reach the same end state.
                markFavorite(userKakaoUid);
            } else {
                //즐겨찾기에서 제거하기
                database.delete("favorite_friend_list", "kakao_uid = ? ", new String[]{userKakaoUid});
                unmarkFavorite(userKakaoUid);
            }
        }
    }

    /**
     * Changes only friend_list; a uid with no row there updates nothing and raises no error.
     */
    public void markFavorite(String userKakaoUid) {
        ContentValues values = new ContentValues();
        values.put("is_favorite", 1);
        database.update("friend_list", values, "kakao_uid = ? ", new String[]{userKakaoUid});
    }

    /**
     * Counterpart of markFavorite, writing 0 to the same rows.
     */
    public void unmarkFavorite(String userKakaoUid) {
        ContentValues values = new ContentValues();
        values.put("is_favorite", 0);
        database.update("friend_list", values, "kakao_uid = ? ", new String[]{userKakaoUid});
    }

	/*
	 * 친구 검색 디비 관련
	 */

    public Cursor searchFriends(String name, FRIENDTYPE type) {
        // The name is wrapped in % on both sides for a substring LIKE match, which SQLite treats
        // as case-insensitive for ASCII letters; the value is bound rather than spliced into the
        // SQL. A null name becomes the text "null" through string concatenation.
        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT * FROM friend_list WHERE is_kakao_music = 1 AND nickname like ?");
        // Same order choices as getFriendList, except that the fallback branch here is date order,
        // so a null type sorts by date.
        if (type == FRIENDTYPE.TOTAL_TRACK) {
            sql.append(" ORDER BY song_count DESC");
        } else if (type == FRIENDTYPE.ALL_NICKNAME) {
            sql.append(" ORDER BY (CASE WHEN substr(nickname , 1, 2) BETWEEN '가' AND '힣' THEN 1");
            sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN '[' AND '`' THEN 3");
            sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN 'A' AND 'z' THEN 2");
            sql.append(" ELSE 3 END), nickname COLLATE LOCALIZED ASC");
        } else {
            sql.append(" ORDER BY date DESC");
        }
        return database.rawQuery(sql.toString(), new String[]{"%" + name + "%"});
    }

    /**
     * Same query and ordering rules as searchFriends, run against favorite_friend_list.
     */
    public Cursor searchFavoriteFriends(String name, FRIENDTYPE type) {
        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT * FROM favorite_friend_list WHERE is_kakao_music = 1 AND nickname like ?");
        if (type == FRIENDTYPE.TOTAL_TRACK) {
            sql.append(" ORDER BY song_count DESC");
        } else if (type == FRIENDTYPE.ALL_NICKNAME) {
            sql.append(" ORDER BY (CASE WHEN substr(nickname , 1, 2) BETWEEN '가' AND '힣' THEN 1");
            sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN '[' AND '`' THEN 3");
            sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN 'A' AND 'z' THEN 2");
            sql.append(" ELSE 3 END), nickname COLLATE LOCALIZED ASC");
        } else {
            sql.append(" ORDER BY date DESC");
        }
        return database.rawQuery(sql.toString(), new String[]{"%" + name + "%"});
    }


    /**
     * Favorite-table counterparts of the friend_list listings, with the same is_kakao_music filter
     * and orders.
     */
    public Cursor getFavoriteFriendListByDate() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM favorite_friend_list WHERE is_kakao_music = 1");
        sql.append(" ORDER BY date DESC");
        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    public Cursor getFavoriteFriendListByNickname() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM favorite_friend_list WHERE is_kakao_music = 1");
        sql.append(" ORDER BY (CASE WHEN substr(nickname , 1, 2) BETWEEN '가' AND '힣' THEN 1");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN '[' AND '`' THEN 3");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN 'A' AND 'z' THEN 2");
        sql.append(" ELSE 3 END), nickname COLLATE LOCALIZED ASC");

        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    public Cursor getFavoriteFriendListByTotalTrack() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM favorite_friend_list WHERE is_kakao_music = 1");
        sql.append(" ORDER BY song_count DESC");
        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    /**
     * As in getFriendList, any type other than ALL or ALL_NICKNAME, null included, selects track
     * count order.
     */
    public Cursor getFavoriteFriendList(FRIENDTYPE type) {
        if (type == FRIENDTYPE.ALL) {
            return getFavoriteFriendListByDate();
        } else if (type == FRIENDTYPE.ALL_NICKNAME) {
            return getFavoriteFriendListByNickname();
        } else {
            return getFavoriteFriendListByTotalTrack();
        }
    }

    /**
     * star_music_list has no service flags, is_favorite or popularity_point, and adds date_update;
     * its columns must match the helper's definition of the same table.
     */
    public void recreateStarMusicListTable() {
        database.execSQL("DROP TABLE IF EXISTS  star_music_list");
        database.execSQL("CREATE TABLE star_music_list( " +
                "_id INTEGER primary key autoincrement, " +
                "kakao_uid TEXT UNIQUE," +
                "nickname TEXT," +
                "profile_image_url TEXT," +
                "title_song TEXT," +
                "title_song_img_140 TEXT," +
                "title_song_img_75 TEXT," +
                "artist_nm TEXT," +
                "story TEXT," +
                "song_count INTEGER default 0," +
                "visit_count INTEGER default 0," +
                "comment_count INTEGER default 0," +
                "like_count INTEGER default 0," +
                "json TEXT," +
                "date LONG default 0, " +
                "date_update LONG default 0);");
    }

    /**
     * Flattens the same JSON shape as insertFriendList minus the flags and popularity, and stamps
     * date_update with the current time in milliseconds; kakao_uid is UNIQUE, so a duplicate
     * returns -1.
     */
    public long insertStarMusic(JSONObject jsonObject) {
        if (jsonObject == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        JSONObject jsonKakaoInfo = jsonObject.optJSONObject("kakao_info");
        values.put("kakao_uid", jsonKakaoInfo.optString("kakao_uid"));
        values.put("nickname", jsonKakaoInfo.optString("nickname"));
        values.put("profile_image_url", jsonKakaoInfo.optString("profile_image_url"));

        if (!jsonObject.isNull("main_track")) {
            JSONObject jsonTrack = jsonObject.optJSONObject("main_track");
            values.put("title_song", jsonTrack.optString("track_title"));
            JSONObject imgUrl = jsonObject.optJSONObject("main_track").optJSONObject("img_urls");
            values.put("title_song_img_140", imgUrl.optString("140"));
            values.put("title_song_img_75", imgUrl.optString("75"));
            values.put("artist_nm", jsonTrack.optString("artist_nm"));
            if (!jsonTrack.isNull("add_info")) {
                JSONObject jsonTmp = jsonTrack.optJSONObject("add_info");
                values.put("story", jsonTmp.optString("story"));
            } else {
                values.put("story", "");
            }
        }

        if (!jsonObject.isNull("statistic_info")) {
            JSONObject jsonStatistisc = jsonObject.optJSONObject("statistic_info");
            values.put("song_count", jsonStatistisc.optInt("total_track"));
            values.put("visit_count", jsonStatistisc.optInt("today_visit"));
            values.put("comment_count", jsonStatistisc.optInt("today_comment"));
            values.put("like_count", jsonStatistisc.optInt("today_like"));
            values.put("date", jsonStatistisc.optLong("last_track_update"));
        }
        values.put("json", jsonObject.toString());
        values.put("date_update", System.currentTimeMillis());

        return database.insert("star_music_list", null, values);
    }

    /**
     * Private helpers reached only through getStarMusicList; unlike the friend queries, they
     * filter out no rows.
     */
    private Cursor getStarMusicByDate() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM star_music_list");
        sql.append(" ORDER BY date DESC");
        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    private Cursor getStarMusicByNickname() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM star_music_list");
        sql.append(" ORDER BY (CASE WHEN substr(nickname , 1, 2) BETWEEN '가' AND '힣' THEN 1");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN '[' AND '`' THEN 3");
        sql.append(" WHEN substr(upper(nickname), 1, 1) BETWEEN 'A' AND 'z' THEN 2");
        sql.append(" ELSE 3 END), nickname COLLATE LOCALIZED ASC");

        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    private Cursor getStarMusicByTotalTrack() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM star_music_list");
        sql.append(" ORDER BY song_count DESC");
        Cursor cursor = database.rawQuery(sql.toString(), null);
        return cursor;
    }

    /**
     * Same dispatch rule as getFriendList: anything other than ALL or ALL_NICKNAME, null included,
     * gives track count order.
     */
    public Cursor getStarMusicList(FRIENDTYPE type) {
        if (type == FRIENDTYPE.ALL) {
            return getStarMusicByDate();
        } else if (type == FRIENDTYPE.ALL_NICKNAME) {
            return getStarMusicByNickname();
        } else {
            return getStarMusicByTotalTrack();
        }
    }

    /**
     * Android calls onCreate when the database file doesn't exist yet and onUpgrade when the
     * version given by openDatabase is higher than the stored one.
     */
    public static class KakaoDbOpenHelper extends SQLiteOpenHelper {

        public KakaoDbOpenHelper(Context context, String name,
                                 SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each CREATE here has a twin in the recreate methods above and in onUpgrade, so a
            // column change must be made in every copy.
            db.execSQL("CREATE TABLE friend_list( " +
                    "_id INTEGER primary key autoincrement, " +
                    "kakao_uid TEXT UNIQUE," +
                    "nickname TEXT," +
                    "profile_image_url TEXT," +
                    "is_kakao_story INTEGER default 0," +
                    "is_kakao_talk INTEGER default 0," +
                    "is_kakao_music INTEGER default 0," +
                    "title_song TEXT," +
                    "title_song_img_140 TEXT," +
                    "title_song_img_75 TEXT," +
                    "artist_nm TEXT," +
                    "story TEXT," +
                    "song_count INTEGER default 0," +
                    "visit_count INTEGER default 0," +
                    "comment_count INTEGER default 0," +
                    "like_count INTEGER default 0," +
                    "popularity_point INTEGER default 0," +
                    "is_favorite INTEGER default 0," +
                    "json TEXT," +
                    "date LONG default 0);");

            // api_method is unique, so each method name has at most one next_date row.
            db.execSQL("CREATE TABLE api_cache_info( " +
                    "_id INTEGER primary key autoincrement, " +
                    "api_method TEXT unique," +
                    "next_date INTEGER);");

            db.execSQL("CREATE TABLE history( " +
                    "_id INTEGER primary key autoincrement, " +
                    "keyword TEXT unique," +
                    "date INTEGER INTEGER default 0);");

            // The play list table is created through its own helper class, given the db passed to
            // onCreate; getWritableDatabase has not returned yet at this point, so the outer
            // database field can't be used.
            new KakaoDbPlayList(db).recreateTable();

            db.execSQL("CREATE TABLE favorite_friend_list( " +
                    "_id INTEGER primary key autoincrement, " +
                    "kakao_uid TEXT UNIQUE," +
                    "nickname TEXT," +
                    "profile_image_url TEXT," +
                    "is_kakao_story INTEGER default 0," +
                    "is_kakao_talk INTEGER default 0," +
                    "is_kakao_music INTEGER default 0," +
                    "title_song TEXT," +
                    "title_song_img_140 TEXT," +
                    "title_song_img_75 TEXT," +
                    "artist_nm TEXT," +
                    "story TEXT," +
                    "song_count INTEGER default 0," +
                    "visit_count INTEGER default 0," +
                    "comment_count INTEGER default 0," +
                    "like_count INTEGER default 0," +
                    "popularity_point INTEGER default 0," +
                    "is_favorite INTEGER default 0," +
                    "json TEXT," +
                    "date LONG default 0);");

            db.execSQL("CREATE TABLE star_music_list( " +
                    "_id INTEGER primary key autoincrement, " +
                    "kakao_uid TEXT UNIQUE," +
                    "nickname TEXT," +
                    "profile_image_url TEXT," +
                    "title_song TEXT," +
                    "title_song_img_140 TEXT," +
                    "title_song_img_75 TEXT," +
                    "artist_nm TEXT," +
                    "story TEXT," +
                    "song_count INTEGER default 0," +
                    "visit_count INTEGER default 0," +
                    "comment_count INTEGER default 0," +
                    "like_count INTEGER default 0," +
                    "json TEXT," +
                    "date LONG default 0, " +
                    "date_update LONG default 0);");

            // track_id is unique, so each track has at most one row in this table.
            db.execSQL("CREATE TABLE cache_tracks(" +
                    "_id INTEGER primary key autoincrement, " +
                    "length INTEGER default 0, " +
                    "type INTEGER default 0, " +
                    "drmtype INTEGER default 0, " +
                    "saveway INTEGER default 0, " +
                    "state INTEGER default 0, " +
                    "track_id  INTEGER unique, " +
                    "album_id INTEGER default 0, " +
                    "artist_id INTEGER default 0, " +
                    "score INTEGER default 0, " +
                    "added_playlist INTEGER default 0, " +
                    "listen_count INTEGER default 0, " +
                    "reg_date INTEGER default 0, " +
                    "listen_date INTEGER default 0, " +
                    "old_type INTEGER default 0, " +
                    "expire_date TEXT , " +
                    "disp_expire_date INTEGER default 0, " +
                    "is_premium INTEGER default 0 , " +
                    "track_title TEXT ," +
                    "album_title TEXT ," +
                    "artist_nm TEXT ," +
                    "jsonstr TEXT " +
                    ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every version change takes this path whatever oldVersion is, so rows in the dropped
            // tables are lost and the schema is rebuilt instead of migrated.
            Log.d(KakaoDb.class.getSimpleName(),
                    "버전 " + oldVersion + " 에서 " + newVersion + " 로 데이터베이스 업그레이드");

            db.execSQL("DROP TABLE IF EXISTS  friend_list");
            db.execSQL("DROP TABLE IF EXISTS  api_cache_info");
            db.execSQL("DROP TABLE IF EXISTS  history");
            db.execSQL("DROP TABLE IF EXISTS  music_play_list");

            db.execSQL("CREATE TABLE friend_list( " +
                    "_id INTEGER primary key autoincrement, " +
                    "kakao_uid TEXT UNIQUE," +
                    "nickname TEXT," +
                    "profile_image_url TEXT," +
                    "is_kakao_story INTEGER default 0," +
                    "is_kakao_talk INTEGER default 0," +
                    "is_kakao_music INTEGER default 0," +
                    "title_song TEXT," +
                    "title_song_img_140 TEXT," +
                    "title_song_img_75 TEXT," +
                    "artist_nm TEXT," +
                    "story TEXT," +
                    "song_count INTEGER default 0," +
                    "visit_count INTEGER default 0," +
                    "comment_count INTEGER default 0," +
                    "like_count INTEGER default 0," +
                    "popularity_point INTEGER default 0," +
                    "is_favorite INTEGER default 0," +
                    "json TEXT," +
                    "date LONG default 0);");

            db.execSQL("CREATE TABLE api_cache_info( " +
                    "_id INTEGER primary key autoincrement, " +
                    "api_method TEXT unique," +
                    "next_date INTEGER);");

            db.execSQL("CREATE TABLE history( " +
                    "_id INTEGER primary key autoincrement, " +
                    "keyword TEXT unique," +
                    "date INTEGER INTEGER default 0);");

            // Defined inline here, whereas onCreate hands the play list table to KakaoDbPlayList.
            db.execSQL("CREATE TABLE music_play_list(" +
                    "_id INTEGER primary key autoincrement, " +
                    "track_id  INTEGER unique, " +
                    "list_order  INTEGER INTEGER default 0, " +
                    "is_open  INTEGER INTEGER default 0, " +
                    "album_id INTEGER default 0, " +
                    "artist_id INTEGER default 0, " +
                    "track_type INTEGER default 0, " +
                    "track_title TEXT ," +
                    "album_title TEXT ," +
                    "artist_nm TEXT ," +
                    "jsonstr TEXT " +
                    ");");

            db.execSQL("CREATE TABLE favorite_friend_list( " +
                    "_id INTEGER primary key autoincrement, " +
                    "kakao_uid TEXT UNIQUE," +
                    "nickname TEXT," +
                    "profile_image_url TEXT," +
                    "is_kakao_story INTEGER default 0," +
                    "is_kakao_talk INTEGER default 0," +
                    "is_kakao_music INTEGER default 0," +
                    "title_song TEXT," +
                    "title_song_img_140 TEXT," +
                    "title_song_img_75 TEXT," +
                    "artist_nm TEXT," +
                    "story TEXT," +
                    "song_count INTEGER default 0," +
                    "visit_count INTEGER default 0," +
                    "comment_count INTEGER default 0," +
                    "like_count INTEGER default 0," +
                    "popularity_point INTEGER default 0," +
                    "is_favorite INTEGER default 0," +
                    "json TEXT," +
                    "date LONG default 0);");

            db.execSQL("CREATE TABLE star_music_list( " +
                    "_id INTEGER primary key autoincrement, " +
                    "kakao_uid TEXT UNIQUE," +
                    "nickname TEXT," +
                    "profile_image_url TEXT," +
                    "title_song TEXT," +
                    "title_song_img_140 TEXT," +
                    "title_song_img_75 TEXT," +
                    "artist_nm TEXT," +
                    "story TEXT," +
                    "song_count INTEGER default 0," +
                    "visit_count INTEGER default 0," +
                    "comment_count INTEGER default 0," +
                    "like_count INTEGER default 0," +
                    "json TEXT," +
                    "date LONG default 0, " +
                    "date_update LONG default 0);");

            db.execSQL("CREATE TABLE cache_tracks(" +
                    "_id INTEGER primary key autoincrement, " +
                    "length INTEGER default 0, " +
                    "type INTEGER default 0, " +
                    "drmtype INTEGER default 0, " +
                    "saveway INTEGER default 0, " +
                    "state INTEGER default 0, " +
                    "track_id  INTEGER unique, " +
                    "album_id INTEGER default 0, " +
                    "artist_id INTEGER default 0, " +
                    "score INTEGER default 0, " +
                    "added_playlist INTEGER default 0, " +
                    "listen_count INTEGER default 0, " +
                    "reg_date INTEGER default 0, " +
                    "listen_date INTEGER default 0, " +
                    "old_type INTEGER default 0, " +
                    "expire_date TEXT , " +
                    "disp_expire_date INTEGER default 0, " +
                    "is_premium INTEGER default 0 , " +
                    "track_title TEXT ," +
                    "album_title TEXT ," +
                    "artist_nm TEXT ," +
                    "jsonstr TEXT " +
                    ");");
        }
    }
}
