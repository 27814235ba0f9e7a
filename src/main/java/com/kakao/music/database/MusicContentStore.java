/*
 * Wraps an Android ContentResolver with typed helpers for several provider tables: a JSON
 * key-value store and a JSON list store keyed by class name, a new-badge table, search history,
 * and a current and an old track table. Objects are serialized with Gson into a value column under
 * key_id set to the class name, and are read back by passing the same class. Track rows flatten a
 * TrackDto, its album and its comma-joined artist ids and names into columns, and cursor mappers
 * rebuild them; order indexes are rewritten through ContentProviderOperation batches. One shared
 * instance holds the resolver, and initialize must set it before any other call. Many methods
 * close their cursor in finally and log or swallow failures, returning 0, -1, null or an empty
 * list instead.
 */
package com.kakao.music.database;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.search.data.HistoryData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.image.GsonHolder;
import app.navigation.Logger2;
import app.playlist.PlaylistManager;
import app.util.ConcatHelpers;

public class MusicContentStore {

    /**
     * Resolver used by every query, update, insert, delete and batch here; it stays null until
     * initialize runs, so earlier calls throw a NullPointerException or, where exceptions are
     * caught, log it and return a default.
     */
    public ContentResolver contentResolver;

    /**
     * Shared instance, created lazily by getInstance.
     */
    public static MusicContentStore instance;

    public MusicContentStore() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each building
     * an instance.
     */
    public static MusicContentStore getInstance() {
        if (instance == null) {
            synchronized (MusicContentStore.class) {
                if (instance == null) {
                    instance = new MusicContentStore();
                }
            }
        }
        return instance;
    }

    /**
     * Column lists per table; the trailing numbers are array positions, but the mappers here look
     * columns up by name with getColumnIndex, so the order only matters to code that reads by
     * position.
     */
    public static final String[] PROJECTION_NEW_BADGE = new String[]{
            "_id", // 0
            "key_name", // 1
            "key_id", // 2
    };

    public static final String[] PROJECTION_KEY_VALUE_STORE = new String[]{
            "key_id", // 0
            "value", // 1
    };

    public static final String[] PROJECTION_LIST_STORE = new String[]{
            "_id", // 0
            "key_id", // 1
            "list_id", // 2
            "value", // 3
    };

    public static final String[] PROJECTION_HISTORY_KEYWORD = new String[]{
            "_id", // 0
            "history_type", // 1
            "history_timestamp", // 2
            "history_keyword", // 3
    };

    /**
     * Columns read by getTrackDto; every name it looks up must be listed here, otherwise
     * getColumnIndex gives -1 and the read on that index fails.
     */
    public static final String[] PROJECTION_TRACK = new String[]{
            "_id", // 0
            "bt_id", // 1
            "track_id", // 2
            "track_name", // 3
            "track_adult_yn", // 4
            "track_length", // 5
            "track_order_index", // 6
            "track_list_type", // 7

            "album_id", // 8
            "album_name", // 9
            "album_art", // 10
            "artist_id", // 11
            "artist_name", // 12
            "mr_id", // 13

            "mr_nick_name", // 14
            "mr_listen_date", // 15
            "mra_id", // 16
            "mra_name", // 17
            "mra_song_count", // 18
    };

    /**
     * Old-table column set: the track name is track_title rather than track_name, and
     * artist_display_name is added; getOldTrackDto reads both, so this array cannot be swapped
     * with PROJECTION_TRACK.
     */
    public static final String[] PROJECTION_OLD_TRACK = new String[]{
            "_id", // 0
            "bt_id", // 1
            "track_id", // 2
            "track_title", // 3
            "track_adult_yn", // 4
            "track_length", // 5
            "track_order_index", // 6
            "track_list_type", // 7

            "album_id", // 8
            "album_name", // 9
            "album_art", // 10
            "artist_id", // 11
            "artist_name", // 12
            "artist_display_name", // 13
            "mr_id", // 14
            "mr_nick_name", // 15
            "mr_listen_date", // 16
            "mra_id", // 17
            "mra_name", // 18
            "mra_song_count", // 19
    };

    /**
     * Stores the resolver on the shared instance and must run before any other method; the
     * returned value is always false.
     */
    public static boolean initialize(ContentResolver contentResolver) {

        getInstance().contentResolver = contentResolver;

        return false;
    }

    /**
     * Null-tolerant close used in the finally blocks; an IllegalStateException from close is
     * dropped so it does not replace the caller's result or exception.
     */
    public void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Reads one object from the list store by matching key_id to the class name and list_id to
     * listId, then parses the first row's JSON with the shared Gson. For a plain class
     * TypeToken.get(clazz).toString() gives the same string as getClass().getName(), which
     * insertListStore writes, so the keys line up. Returns null when no row matches, when the
     * cursor is null, or after any exception, malformed JSON included, has been logged.
     */
    public <T> T selectListStore(Class<T> clazz, String listId) {

        // @formatter:off
        String typeToken = TypeToken.get(clazz).toString();

        final String[] selectionArgs = new String[] {typeToken, listId};
        // @formatter:on

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(//
                    MusicContract.ListStore.CONTENT_URI, PROJECTION_LIST_STORE, //
                    "key_id = ? and list_id = ?",//
                    selectionArgs, null);

            if (cursor != null) {
                // Only the first matching row is read; insertListStore updates an existing row for
                // the same key and list id rather than adding a second one.
                if (cursor.moveToNext()) {
                    String keyValue = cursor.getString(cursor
                            .getColumnIndex("value"));

                    // @formatter:off
                    Gson gson = GsonHolder.getGson();
                    // @formatter:on
                    return gson.fromJson(keyValue, clazz);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Reads every list-store row for the class, whatever its list_id, and parses each JSON value
     * into one element, in the provider's default order since no sort is given. Returns an empty
     * list when nothing matches, but null when the cursor is null or any row fails to parse, so
     * callers have to handle both.
     */
    public <T> List<T> selectListStore(Class<T> clazz) {

        List<T> list = new ArrayList<T>();

        // @formatter:off
        String typeToken = TypeToken.get(clazz).toString();

        final String[] selectionArgs = new String[] {typeToken};
        // @formatter:on

        // @formatter:off
        Gson gson = GsonHolder.getGson();
        Cursor cursor = null;
        // @formatter:on
        try {
            cursor = contentResolver.query(//
                    MusicContract.ListStore.CONTENT_URI, PROJECTION_LIST_STORE, //
                    "key_id = ? ",//
                    selectionArgs, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String keyValue = cursor.getString(cursor
                            .getColumnIndex("value"));

                    // A null column or a JSON null value yields a null element, which is still
                    // added to the list.
                    T t = gson.fromJson(keyValue, clazz);

                    list.add(t);
                }

                return list;
            }
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Key-value lookup by class name alone, so there is one value per class. It parses with a
     * fresh Gson rather than GsonHolder's, matching insertKeyValueStore, which also serializes
     * with a fresh Gson. Returns null when no row exists, the cursor is null, or an exception was
     * logged.
     */
    public <T> T selectKeyValueStore(Class<T> clazz) {

        // @formatter:off
        String typeToken = TypeToken.get(clazz).toString();

        final String[] selectionArgs = new String[] {typeToken};
        // @formatter:on

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(//
                    MusicContract.KeyValueStore.CONTENT_URI, PROJECTION_KEY_VALUE_STORE, //
                    "key_id = ?",//
                    selectionArgs, null);

            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String keyValue = cursor.getString(cursor
                            .getColumnIndex("value"));

                    Gson gson = new Gson();
                    return gson.fromJson(keyValue, clazz);
                }
            }
        } catch (Exception nfe) {
            Logger2.error(nfe);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Counts list-store rows for the class across all list ids by fetching them and taking the
     * cursor's row count. Unlike the readers it catches nothing, so a failed query propagates to
     * the caller; a null cursor counts as 0.
     */
    public int selectListCount(Class clazz) {

        // @formatter:off
        String typeToken = TypeToken.get(clazz).toString();

        final String[] selectionArgs = new String[] {typeToken};
        // @formatter:on

        Cursor cursor = null;

        try {
            cursor = contentResolver.query(//
                    MusicContract.ListStore.CONTENT_URI, PROJECTION_LIST_STORE, //
                    "key_id = ? ",//
                    selectionArgs, null);

            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * A null selection matches every row, so this empties the whole key-value table; it returns
     * the provider's deleted-row count, or 0 when the delete throws.
     */
    public int deleteAllKeyValueStore() {
        try {
            return contentResolver
                    .delete(MusicContract.KeyValueStore.CONTENT_URI, null, null);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Same as deleteAllKeyValueStore but for the list store: every class and every list id is
     * removed.
     */
    public int deleteAllListStore() {
        try {
            return contentResolver
                    .delete(MusicContract.ListStore.CONTENT_URI, null, null);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Removes the single stored value for this class; the key is built the same way as in the
     * readers, so it matches what insertKeyValueStore wrote for a plain class.
     */
    public int deleteKeyValueStore(Class clazz) {

        // @formatter:off
        String typeToken = TypeToken.get(clazz).toString();
        final String[] selectionArgs = new String[] {typeToken};
        // @formatter:on

        try {
            return contentResolver.delete(MusicContract.KeyValueStore.CONTENT_URI,
                    "key_id = ?", selectionArgs);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Removes every list-store row for the class, across all of its list ids.
     */
    public int deleteListStore(Class clazz) {

        // @formatter:off
        String typeToken = TypeToken.get(clazz).toString();
        final String[] selectionArgs = new String[] {typeToken};
        // @formatter:on

        try {
            return contentResolver.delete(MusicContract.ListStore.CONTENT_URI,
                    "key_id = ?", selectionArgs);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Removes only the one row for this class and list id, leaving other lists of the same class
     * in place.
     */
    public int deleteListStore(Class clazz, String listId) {

        // @formatter:off
        String typeToken = TypeToken.get(clazz).toString();
        final String[] selectionArgs = new String[] {typeToken, listId};
        // @formatter:on

        try {
            return contentResolver.delete(MusicContract.ListStore.CONTENT_URI,
                    "key_id = ? and list_id = ?", selectionArgs);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Upsert that first tries to update the row keyed by the class name and inserts only when no
     * row changed. Returns 1 after an insert and 0 after an update, so the result is not a row
     * count. Exceptions from the resolver are not caught and reach the caller.
     */
    public int insertKeyValueStore(Object object) {
        // Uses the runtime class, not a declared supertype: a subclass instance is stored under
        // the subclass name, and a later selectKeyValueStore has to pass that same subclass to
        // find it.
        String typeToken = object.getClass().getName();
        String content = new Gson().toJson(object);
        int result = 0;

        ContentValues values = new ContentValues();
        values.put("key_id", typeToken);
        values.put("value", content);
        // Updating first makes repeated saves overwrite the one row per class instead of adding
        // duplicates.
        if (contentResolver.update(MusicContract.KeyValueStore.CONTENT_URI, values,
                "key_id = ?", new String[] {typeToken}) <= 0) {
            contentResolver.insert(MusicContract.KeyValueStore.CONTENT_URI, values);

            result++;
        }
        return result;
    }

    /**
     * Same update-then-insert upsert as insertKeyValueStore, but keyed by class name plus listId
     * and serialized with the shared Gson that selectListStore parses with. Returns 1 on insert
     * and 0 when an existing row was overwritten; resolver exceptions propagate.
     */
    public int insertListStore(Object object, String listId) {
        String typeToken = object.getClass().getName();
        String content = GsonHolder.getGson().toJson(object);

        int result = 0;

        ContentValues values = new ContentValues();
        values.put("key_id", typeToken);
        values.put("list_id", listId);
        values.put("value", content);
        if (contentResolver.update(MusicContract.ListStore.CONTENT_URI, values,
                "key_id = ? and list_id = ?", new String[] {typeToken, listId}) <= 0) {
            contentResolver.insert(MusicContract.ListStore.CONTENT_URI, values);

            result++;
        }
        return result;
    }

    /**
     * True when the action and id pair has no row in the new-badge table, false once
     * updateNewBadge has stored it. For example, after updateNewBadge("x", 5) the query for ("x",
     * 5) counts 1 row, and 1 > 1 is false. A null cursor leaves count at 0, which reports true.
     */
    public boolean isNewBadge(String action, long actionId) {
        Cursor cursor = null;

        int count = 0;
        try {
            cursor = contentResolver.query(MusicContract.NewBadge.CONTENT_URI, new String[] {"_id"},
                    "key_name =  ? and key_id = ?", new String[] {action, String.valueOf(actionId)}, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } finally {
            closeCursor(cursor);
        }

        return 1 > count;
    }

    /**
     * Records the action and id pair with an update-then-insert upsert. The row holds only these
     * two keys, so the update rewrites the same values and serves as an existence check. Returns 1
     * when a row was inserted and 0 when one already existed.
     */
    public int updateNewBadge(String action, long actionId) {

        // Start time for the elapsed-time log lines below, which log the millisecond difference
        // multiplied by 0.001.
        long _ts = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        values.put("key_name", action);
        values.put("key_id", actionId);

        int result = 0;
        int updateCount = contentResolver.update(MusicContract.NewBadge.CONTENT_URI, values,
                "key_name =  ? and key_id = ?", new String[] {action, String.valueOf(actionId)});
        if (updateCount <= 0) {

            contentResolver.insert(MusicContract.NewBadge.CONTENT_URI, values);
            result++;
            Logger2.error("뉴뱃지 읽음 추가 tot: " + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        } else {
            Logger2.error("뉴뱃지 읽음 업데이트 tot:(".concat(String.valueOf(updateCount)).concat(") ")
                    .concat(String.valueOf((System.currentTimeMillis() - _ts) * 0.001)).concat("ms"));
        }
        return result;
    }

    /**
     * Counts history rows of one type with a count(1) projection, so the provider returns one row
     * whose first column is the count; 0 when the cursor is null or has no row.
     */
    public int getSearchHistoryListSize(int type) {

        Cursor cursor = null;

        try {
            cursor = contentResolver.query(
                    MusicContract.SearchHistory.CONTENT_URI,
                    new String[] {"count(1)"},
                    "history_type =  ?",
                    new String[] {String.valueOf(type)}, null);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } finally {
            closeCursor(cursor);
        }

        return 0;
    }

    /**
     * True when this exact keyword is already stored under the type; insertHistoryKeyword uses it
     * to skip trimming when the write will only refresh an existing row.
     */
    private boolean hasHistoryKeyword(String keyword, int type) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(MusicContract.SearchHistory.CONTENT_URI,
                    new String[] {"_id"},
                    "history_keyword =  ? and history_type =  ?",
                    new String[] {keyword, String.valueOf(type)}, null);
            return cursor != null && cursor.getCount() > 0;
        } finally {
            closeCursor(cursor);
        }
    }

    // 최근 검색어 등록
    public int insertHistoryKeyword(String string, int type) {

        {
            // Keeps at most 20 history rows per type. When the count is already 20 or more and the
            // keyword is not yet stored under this type, the oldest (cnt - 19) rows are removed
            // before writing, leaving 19 so the new row brings the total back to 20. For example,
            // with 23 rows, the 4 oldest are deleted.
            int cnt = getSearchHistoryListSize(type);
            if (cnt >= 20 && !hasHistoryKeyword(string.trim(), type)) {
                // Ascending timestamp order with a limit of cnt - 19 selects exactly the oldest
                // rows to drop.
                ArrayList<HistoryData> list = getHistoryKeyword(type, cnt - 19, false);
                if (!list.isEmpty()) {
                    for (HistoryData keywordData : list) {

                        // Each old row is deleted in its own one-operation batch selected by _id;
                        // the returned count is not checked.
                        applyBatchSearchHistoryDelete(
                                "_id =  ?",
                                new String[] {String.valueOf(keywordData.getId())});
                    }
                }
            }
        }

        long _ts = System.currentTimeMillis();
        // The keyword is trimmed once here, and the existence check above trims too, so both
        // compare the same text; a null string throws a NullPointerException here at the latest.
        String keyword = string.trim();
        String[] selectionArgs = new String[] {keyword};

        ContentValues values = new ContentValues();
        values.put("history_keyword", keyword);
        // Current time in epoch milliseconds stored as a string; getHistoryKeyword orders by this
        // column to find the oldest and newest entries.
        values.put("history_timestamp",
                String.valueOf(Calendar.getInstance().getTimeInMillis()));
        values.put("history_type", type);

        int result = 0;
        // Upsert on the keyword: when a row with this text exists, its timestamp and type are
        // refreshed instead of adding a duplicate, and only when nothing matched is a new row
        // inserted. Returns 1 on insert and 0 on refresh.
        int updateCount = contentResolver.update(MusicContract.SearchHistory.CONTENT_URI, values,
                "history_keyword =  ?", selectionArgs);
        if (updateCount <= 0) {

            contentResolver.insert(MusicContract.SearchHistory.CONTENT_URI, values);
            result++;
            Logger2.error("검색 히스토리 등록 추가 " + keyword
                    + ", tot: " + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        } else {
            Logger2.error("검색 히스토리 업데이트 ".concat(keyword)
                    .concat(", tot:(").concat(String.valueOf(updateCount)).concat(") ")
                    .concat(String.valueOf((System.currentTimeMillis() - _ts) * 0.001)).concat("ms"));
        }
        return result;
    }

    // 검색 히스토리 삭제
    public int applyBatchSearchHistoryDelete(String selection, String[] selectionArgs) {

        // Start time for the deletion log line.
        long _ts = System.currentTimeMillis();

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // A single delete operation carrying the caller's selection, sent through applyBatch on
        // the contract authority.
        operations.add(ContentProviderOperation
                .newDelete(MusicContract.SearchHistory.CONTENT_URI)
                .withSelection(selection, selectionArgs).withYieldAllowed(true).build());

        // Empty default so a RemoteException or OperationApplicationException leaves the result at
        // 0 instead of propagating.
        ContentProviderResult[] results = {};
        try {
            results = contentResolver.applyBatch(MusicContract.AUTHORITY,
                    operations);
        } catch (RemoteException re) {
        } catch (OperationApplicationException e) {
        }

        // Counts operation results, not deleted rows: with one operation this is 1 when the batch
        // ran and 0 when it threw, whatever number of rows matched.
        int result = results.length;
        Logger2.error("검색 히스토리 삭제 tot:" + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        return result;
    }

    /**
     * Returns up to count history rows of one type ordered by timestamp, oldest first unless
     * isDesc is set. The limit is appended to the sort clause, so the provider has to pass that
     * text through to SQL; for example, count 5 with isDesc builds "history_timestamp DESC LIMIT
     * 5". Returns an empty list when nothing matches or the cursor is null; query failures
     * propagate.
     */
    public ArrayList<HistoryData> getHistoryKeyword(int type, int count, boolean isDesc) {

        ArrayList<HistoryData> list = new ArrayList<HistoryData>();
        Cursor cursor = null;
        try {

            cursor = contentResolver.query(MusicContract.SearchHistory.CONTENT_URI,
                    PROJECTION_HISTORY_KEYWORD,
                    "history_type =  ?",
                    new String[] {String.valueOf(type)},
                    "history_timestamp" + (isDesc ? " DESC LIMIT " : " LIMIT ") + count);

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    long id = cursor.getLong(cursor
                            .getColumnIndex("_id"));

                    String keyword = cursor.getString(cursor
                            .getColumnIndex("history_keyword"));

                    cursor.getString(cursor
                            .getColumnIndex("history_timestamp"));

                    list.add(new HistoryData(id, keyword));
                }
            }
        } finally {
            closeCursor(cursor);
        }

        return list;
    }

    // 이전 트랙 테이블 전체 삭제
    public int deleteAllOldTrackTable() {
        long _ts = System.currentTimeMillis();

        int result = 0;
        try {
            // A null selection removes every old-track row; a failure is logged and leaves the
            // result at 0, and the log line is written either way.
            result = contentResolver.delete(MusicContract.OldTrack.CONTENT_URI, null, null);
        } catch (Exception e) {
            Logger2.error(e);
        }
        Logger2.error("old 트랙 삭제 tot:" + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        return result;
    }

    /**
     * Row count for one list type in the old-track table, read from a count(1) projection; 0 when
     * the cursor is null or empty.
     */
    public int getOldTrackListSize(int listType) {

        Cursor cursor = null;

        try {
            cursor = contentResolver.query(
                    MusicContract.OldTrack.CONTENT_URI,
                    new String[] {"count(1)"},
                    "track_list_type =  ?",
                    new String[] {String.valueOf(listType)}, null);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } finally {
            closeCursor(cursor);
        }

        return 0;
    }

    /**
     * Maps the current row of an old-track cursor to a TrackDto; the cursor must sit on a row and
     * contain the PROJECTION_OLD_TRACK columns. The name comes from track_title, and album fields
     * go into a nested AlbumSimpleDto. Artists are rebuilt from the comma-joined artist_id and
     * artist_display_name columns, and only when id, name and display name are all non-empty;
     * otherwise the artist list is empty.
     */
    public TrackDto getOldTrackDto(Cursor cursor) {

        TrackDto trackDto = new TrackDto();

        trackDto.setId(cursor.getLong(cursor
                .getColumnIndex("_id")));
        trackDto.setBtId(cursor.getLong(cursor
                .getColumnIndex("bt_id")));
        trackDto.setTrackId(cursor.getLong(cursor
                .getColumnIndex("track_id")));
        trackDto
                .setName(cursor.getString(cursor.getColumnIndex("track_title")));

        trackDto.setAdultYn(cursor.getString(cursor
                .getColumnIndex("track_adult_yn")));

        trackDto.setOrderIndex(cursor.getLong(cursor
                .getColumnIndex("track_order_index")));

        trackDto.setListType(cursor.getInt(cursor
                .getColumnIndex("track_list_type")));
        trackDto.setLength(cursor.getLong(cursor
                .getColumnIndex("track_length")));

        // 담은 사람 정보
        trackDto.setMrId(cursor.getLong(cursor
                .getColumnIndex("mr_id")));

        trackDto.setNickName(cursor.getString(cursor
                .getColumnIndex("mr_nick_name")));

        trackDto.setListenDate(cursor.getString(cursor
                .getColumnIndex("mr_listen_date")));

        trackDto.setMraId(cursor.getLong(cursor
                .getColumnIndex("mra_id")));
        trackDto.setMraName(cursor.getString(cursor
                .getColumnIndex("mra_name")));
        trackDto.setMraSongCount(cursor.getInt(cursor
                .getColumnIndex("mra_song_count")));

        AlbumSimpleDto albumDto = new AlbumSimpleDto();

        albumDto.setAlbumId(cursor.getLong(cursor
                .getColumnIndex("album_id")));
        albumDto
                .setName(cursor.getString(cursor.getColumnIndex("album_name")));
        albumDto
                .setImageUrl(cursor.getString(cursor.getColumnIndex("album_art")));

        trackDto.setAlbum(albumDto);

        String artistId = cursor.getString(cursor
                .getColumnIndex("artist_id"));
        String artistName = cursor.getString(cursor
                .getColumnIndex("artist_name"));
        String artistDisplayName = cursor.getString(cursor
                .getColumnIndex("artist_display_name"));

        ArrayList<ArtistSimpleDto> artistList = new ArrayList<>();
        if (!TextUtils.isEmpty(artistId) && !TextUtils.isEmpty(artistName)
                && !TextUtils.isEmpty(artistDisplayName)) {

            String[] artistIdAry = artistId.split(",");
            String[] artistDisplayNameAry = artistDisplayName
                    .split(",");

            // A single id keeps the whole display name as it is, so a name containing commas is
            // not split.
            if (artistIdAry.length == 1) {
                ArtistSimpleDto artistSimpleDto = new ArtistSimpleDto();
                // Long.valueOf throws NumberFormatException on a non-numeric id, and that
                // exception reaches the caller of the mapper.
                artistSimpleDto.setArtistId(Long.valueOf(artistId));
                artistSimpleDto.setName(artistDisplayName);
                artistList.add(artistSimpleDto);

            } else {

                // With several ids, the i-th id is paired with the i-th display name; for example
                // "3,8" and "A,B" give artists (3, A) and (8, B).
                for (int i = 0; i < artistIdAry.length; i++) {

                    ArtistSimpleDto artistSimpleDto = new ArtistSimpleDto();
                    artistSimpleDto.setArtistId(Long.valueOf(artistIdAry[i]));

                    artistSimpleDto.setName(artistDisplayNameAry[i]);

                    artistList.add(artistSimpleDto);
                }
            }
        }
        trackDto.setArtistList(artistList);

        return trackDto;
    }

    /**
     * Reads old-track rows for the caller's selection in ascending track_order_index order,
     * mapping each through getOldTrackDto. Query and mapping errors propagate. The log prefix
     * comes from the first track's list type, or is empty when nothing was found.
     */
    public ArrayList<TrackDto> getOldTrackList(String selection, String[] selectionArgs) {
        long _ts = System.currentTimeMillis();
        ArrayList<TrackDto> list = new ArrayList<TrackDto>();

        Cursor cursor = null;
        try {

            cursor = contentResolver.query(MusicContract.OldTrack.CONTENT_URI, PROJECTION_OLD_TRACK,
                    selection, selectionArgs, "track_order_index");

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    TrackDto trackDto = getOldTrackDto(cursor);

                    list.add(trackDto);

                }
            }

        } finally {
            closeCursor(cursor);
        }
        Logger2.error((!list.isEmpty() ? getListTypePrefix(list.get(0).getListType()) : "") + "트랙 목록 가져오기 tot:" + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        return list;
    }

    /**
     * Row count for one list type in the current track table, via a count(1) projection; 0 when
     * the cursor is null or empty.
     */
    public int getTrackListSize(int listType) {

        Cursor cursor = null;

        try {
            cursor = contentResolver.query(
                    MusicContract.Track.CONTENT_URI,
                    new String[] {"count(1)"},
                    "track_list_type =  ?",
                    new String[] {String.valueOf(listType)}, null);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } finally {
            closeCursor(cursor);
        }

        return 0;
    }

    /**
     * Looks up one track's order index by row id; -1 means no such row or a null cursor.
     */
    public long getTrackDtoOrderIndex(long id) {

        Cursor cursor = null;

        try {
            cursor = contentResolver.query(
                    MusicContract.Track.CONTENT_URI,
                    new String[] {"track_order_index"},
                    "_id =  ?",
                    new String[] {String.valueOf(id)}, null);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } finally {
            closeCursor(cursor);
        }

        return -1;
    }

    /**
     * Returns the order index for a track appended to this list type, one past the current
     * maximum; for example, a maximum index of 7 gives 8. The descending sort with LIMIT 1 means
     * the loop sees at most the top row. When no row is found the fresh TrackDto stays unchanged,
     * and if its index reads 0 the count query confirms the list is empty and 0 is returned. The
     * count check separates that case from a list whose single track sits at index 0, which yields
     * 1.
     */
    public int getLatestNextOrderIndex(int listType) {

        Cursor cursor = null;
        TrackDto trackDto = new TrackDto();

        try {
            // 가장 큰 orderindex 리턴;
            cursor = contentResolver.query(MusicContract.Track.CONTENT_URI, PROJECTION_TRACK,
                    "track_list_type =  ?",
                    new String[] {String.valueOf(listType)},
                    "track_order_index DESC LIMIT 1");

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    trackDto = getTrackDto(cursor);
                }
            }

        } finally {
            closeCursor(cursor);
        }
        if (trackDto.getOrderIndex() == 0 && getTrackListSize(listType) == 0) {
            return 0;
        }
        return (int) trackDto.getOrderIndex() + 1;
    }

    /**
     * Renumbers the tracks after fromOrderIndex starting at fromOrderIndex itself, which closes a
     * one-slot gap. For example, with indexes 0, 1, 3, 4, 5 left, a call with 2 selects the tracks
     * at 3, 4 and 5 and sets them to 2, 3 and 4.
     */
    public int resetOrderIndex(int listType, int fromOrderIndex) {
        return resetOrderIndex(listType, fromOrderIndex, fromOrderIndex);
    }

    // 지정한 순서 뒤의 트랙들을 startIndex부터 다시 번호 매김
    public int resetOrderIndex(int listType, int fromOrderIndex, int startIndex) {
        long _ts = System.currentTimeMillis();
        String selection = ConcatHelpers.concatenateWhere("track_list_type =  ?", "track_order_index >  ?");
        // Argument order follows the placeholders: list type first, then the lower bound, which is
        // exclusive because of the > comparison.
        String[] selectionArgs = new String[] {String.valueOf(listType), String.valueOf(fromOrderIndex)};

        Cursor cursor = null;
        int count;
        long[] ids;
        try {
            // Fetches the matching ids sorted by their current index so the new numbering keeps
            // their relative order.
            cursor = contentResolver.query(MusicContract.Track.CONTENT_URI, new String[] {"_id"},
                    selection, selectionArgs, "track_order_index");
            if (cursor != null) {
                count = cursor.getCount();
                ids = new long[count];
                while (cursor.moveToNext()) {
                    // The cursor position is the array slot, so ids[k] is the k-th track in order
                    // and applyBatchTrackUpdate gives it startIndex + k.
                    ids[cursor.getPosition()] = cursor.getInt(0);
                }
            } else {
                ids = null;
                count = 0;
            }
        } finally {
            closeCursor(cursor);
        }
        Logger2.error(getListTypePrefix(listType) + "업데이트 대상 _ID 목록 가져오기 tot:(" + count
                + ") " + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        // The batch is skipped when no track follows fromOrderIndex or the cursor was null.
        if (ids != null && ids.length > 0) {
            applyBatchTrackUpdate(ids, startIndex);
        }
        // Returns the number of tracks selected for renumbering, not the number of batch results.
        return count;
    }

    /**
     * Reads current-track rows for the caller's selection in ascending track_order_index order and
     * maps each through getTrackDto; returns an empty list when nothing matches, while query
     * errors propagate.
     */
    public ArrayList<TrackDto> getTrackList(String selection, String[] selectionArgs) {
        long _ts = System.currentTimeMillis();
        ArrayList<TrackDto> list = new ArrayList<TrackDto>();

        Cursor cursor = null;
        try {

            cursor = contentResolver.query(MusicContract.Track.CONTENT_URI, PROJECTION_TRACK,
                    selection, selectionArgs, "track_order_index");

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    TrackDto trackDto = getTrackDto(cursor);

                    list.add(trackDto);

                }
            }

        } finally {
            closeCursor(cursor);
        }
        Logger2.error((!list.isEmpty() ? getListTypePrefix(list.get(0).getListType()) : "") + "트랙 목록 가져오기 tot:" + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        return list;
    }

    /**
     * Same as the two-argument form, but the limit is appended to the sort clause, and isDesc
     * takes the highest order indexes first; for example, a limit of 3 with isDesc builds
     * "track_order_index DESC LIMIT 3".
     */
    public ArrayList<TrackDto> getTrackList(String selection, String[] selectionArgs, int limit,
            boolean isDesc) {
        long _ts = System.currentTimeMillis();
        ArrayList<TrackDto> list = new ArrayList<TrackDto>();

        Cursor cursor = null;
        try {

            cursor = contentResolver.query(MusicContract.Track.CONTENT_URI, PROJECTION_TRACK,
                    selection, selectionArgs,
                    "track_order_index"
                            + (isDesc ? " DESC LIMIT " : " LIMIT ")
                            + limit);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TrackDto trackDto = getTrackDto(cursor);
                    list.add(trackDto);
                }
            }
        } finally {
            closeCursor(cursor);
        }
        Logger2.error((!list.isEmpty() ? getListTypePrefix(list.get(0).getListType()) : "") + "트랙 목록 가져오기 tot:" + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        return list;
    }

    /**
     * Maps the current row of a track cursor holding the PROJECTION_TRACK columns to a TrackDto,
     * with album fields in a nested AlbumSimpleDto. Artists are rebuilt from the comma-joined
     * artist_id and artist_name columns, reversing the joining done in applyBatchTrackInsert. No
     * artist is added unless both columns are non-empty, so a row stored with an empty id string
     * yields an empty list.
     */
    public TrackDto getTrackDto(Cursor cursor) {

        TrackDto trackDto = new TrackDto();

        trackDto.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        trackDto.setBtId(cursor.getLong(cursor.getColumnIndex("bt_id")));
        trackDto.setTrackId(cursor.getLong(cursor.getColumnIndex("track_id")));
        trackDto
                .setName(cursor.getString(cursor.getColumnIndex("track_name")));

        trackDto.setAdultYn(cursor.getString(cursor
                .getColumnIndex("track_adult_yn")));

        trackDto.setOrderIndex(cursor.getLong(cursor
                .getColumnIndex("track_order_index")));

        trackDto.setListType(cursor.getInt(cursor
                .getColumnIndex("track_list_type")));
        trackDto.setLength(cursor.getLong(cursor
                .getColumnIndex("track_length")));

        // 담은 사람 정보
        trackDto.setMrId(cursor.getLong(cursor
                .getColumnIndex("mr_id")));

        trackDto.setNickName(cursor.getString(cursor
                .getColumnIndex("mr_nick_name")));

        trackDto.setListenDate(cursor.getString(cursor
                .getColumnIndex("mr_listen_date")));

        trackDto.setMraId(cursor.getLong(cursor
                .getColumnIndex("mra_id")));
        trackDto.setMraName(cursor.getString(cursor
                .getColumnIndex("mra_name")));
        trackDto.setMraSongCount(cursor.getInt(cursor
                .getColumnIndex("mra_song_count")));

        AlbumSimpleDto albumDto = new AlbumSimpleDto();

        albumDto.setAlbumId(cursor.getLong(cursor
                .getColumnIndex("album_id")));
        albumDto
                .setName(cursor.getString(cursor.getColumnIndex("album_name")));
        albumDto
                .setImageUrl(cursor.getString(cursor.getColumnIndex("album_art")));

        trackDto.setAlbum(albumDto);

        String artistId = cursor.getString(cursor
                .getColumnIndex("artist_id"));
        String artistName = cursor.getString(cursor
                .getColumnIndex("artist_name"));

        ArrayList<ArtistSimpleDto> artistList = new ArrayList<>();
        if (!TextUtils.isEmpty(artistId) && !TextUtils.isEmpty(artistName)) {

            String[] artistIdAry = artistId.split(",");
            String[] artistNameAry = artistName.split(",");

            // A single id keeps the whole name column, so commas inside one artist's name survive.
            if (artistIdAry.length == 1) {
                ArtistSimpleDto artistSimpleDto = new ArtistSimpleDto();
                artistSimpleDto.setArtistId(Long.valueOf(artistId));
                artistSimpleDto.setName(artistName);
                artistList.add(artistSimpleDto);

            } else {

                for (int i = 0; i < artistIdAry.length; i++) {

                    ArtistSimpleDto artistSimpleDto = new ArtistSimpleDto();
                    // A non-numeric id makes Long.valueOf throw NumberFormatException, which
                    // propagates out of the mapper.
                    artistSimpleDto.setArtistId(Long.valueOf(artistIdAry[i]));

                    // With more ids than names, the extra artists get an empty name instead of an
                    // index error; for example, ids "1,2,3" with names "A,B" give a third artist
                    // named "".
                    if (i < artistNameAry.length) {
                        artistSimpleDto.setName(artistNameAry[i]);
                    } else {
                        artistSimpleDto.setName("");
                    }

                    artistList.add(artistSimpleDto);
                }
            }
        }
        trackDto.setArtistList(artistList);

        return trackDto;
    }

    /**
     * Deletes track rows matching the selection in a one-operation batch; returns 1 when the batch
     * ran and 0 when it threw, not the number of rows removed.
     */
    public int applyBatchTrackDelete(String selection, String[] selectionArgs) {

        long _ts = System.currentTimeMillis();

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation
                .newDelete(MusicContract.Track.CONTENT_URI)
                .withSelection(selection, selectionArgs).withYieldAllowed(true).build());

        ContentProviderResult[] results = {};
        try {
            results = contentResolver.applyBatch(MusicContract.AUTHORITY,
                    operations);
        } catch (RemoteException re) {
        } catch (OperationApplicationException e) {
        }

        int result = results.length;
        Logger2.error("트랙 삭제 tot:" + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        return result;
    }

    /**
     * Renumbers the given row ids in array order, so updateIndex[i] gets startIndex + i; for
     * example, ids {40, 41, 45} with startIndex 2 become 2, 3 and 4. All updates go in one batch,
     * and the yield points let the provider split the work between operations. Returns the number
     * of operation results, or 0 when the batch threw.
     */
    public int applyBatchTrackUpdate(long[] updateIndex, int startIndex) {

        long _ts = System.currentTimeMillis();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (int i = 0; i < updateIndex.length; i++) {
            operations.add(ContentProviderOperation
                    .newUpdate(MusicContract.Track.CONTENT_URI)
                    .withSelection("_id =  ?",
                            new String[] {String.valueOf(updateIndex[i])})
                    .withValue("track_order_index", ((long) startIndex + i))
                    .withYieldAllowed(true).build());
        }

        ContentProviderResult[] results = {};
        try {
            results = contentResolver.applyBatch(MusicContract.AUTHORITY,
                    operations);
        } catch (RemoteException re) {
        } catch (OperationApplicationException e) {
        }

        int result = results.length;
        Logger2.error(startIndex + "~" + result + " 트랙 순서 재설정 tot:" + ((System.currentTimeMillis() - _ts) * 0.001) + "ms");
        return result;
    }

    /**
     * Writes each TrackDto's own orderIndex back to its row by id in one batch, then has
     * PlaylistManager apply the reorder, passing firstOrderIndex, listSize and afterId through
     * unchanged. A null or empty list returns 0 before anything is written or forwarded. The
     * playlist call runs whether or not the batch succeeded.
     */
    public int applyBatchTrackUpdate(ArrayList<TrackDto> trackDtoList, int firstOrderIndex, int listSize, long afterId) {

        if (trackDtoList == null || trackDtoList.isEmpty()) {
            return 0;
        }

        long _ts = System.currentTimeMillis();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (TrackDto trackDto : trackDtoList) {
            operations.add(ContentProviderOperation
                    .newUpdate(MusicContract.Track.CONTENT_URI)
                    .withSelection("_id =  ?",
                            new String[] {String.valueOf(trackDto.getId())})
                    .withValue("track_order_index", trackDto.getOrderIndex())
                    .withYieldAllowed(true).build());
        }

        ContentProviderResult[] results = {};
        try {
            results = contentResolver.applyBatch(MusicContract.AUTHORITY,
                    operations);
        } catch (RemoteException re) {
        } catch (OperationApplicationException e) {
        }

        int result = results.length;
        Logger2.error("트랙 순서 재설정 tot:(".concat(String.valueOf(result)).concat(") ")
                .concat(String.valueOf((System.currentTimeMillis() - _ts) * 0.001)).concat("ms"));

        // The list type sent to PlaylistManager comes from the first element only.
        int listType = trackDtoList.get(0).getListType();
        // 재생 목록에 최종 순서 반영
        PlaylistManager.getInstance().updateOrderIndex(
                listType,
                firstOrderIndex,
                listSize, afterId);

        return result;
    }

    /**
     * Inserts every TrackDto as a track row in one batch. The album is flattened into three
     * columns, and the artists into comma-joined id and name strings that getTrackDto splits back.
     * Returns the number of insert results, or 0 when the batch throws. A null list, or a track
     * whose artist list or album is null, throws a NullPointerException before the batch is sent.
     */
    public int applyBatchTrackInsert(ArrayList<TrackDto> list) {

        long _ts = System.currentTimeMillis();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (TrackDto track : list) {

            // 아티스트 ID와 이름은 쉼표로 이어 붙여 저장
            String artistIds;
            List<ArtistSimpleDto> idArtistList = track.getArtistList();
            // With no artists an empty id string is stored, which getTrackDto reads back as no
            // artists.
            if (idArtistList.isEmpty()) {
                artistIds = "";
            } else {
                StringBuilder idBuilder = new StringBuilder();
                for (ArtistSimpleDto artist : idArtistList) {
                    // A comma goes only between entries; for example, ids 12 and 34 give "12,34".
                    if (idBuilder.length() > 0) {
                        idBuilder.append(",");
                    }
                    idBuilder.append(artist.getArtistId());
                }
                artistIds = idBuilder.toString();
            }

            String artistNames;
            List<ArtistSimpleDto> nameArtistList = track.getArtistList();
            if (nameArtistList.isEmpty()) {
                // With no artists a fixed placeholder name is stored; because the id column is
                // empty, getTrackDto still builds no artist from it.
                artistNames = "알수없음";
            } else {
                StringBuilder nameBuilder = new StringBuilder();
                for (ArtistSimpleDto artist : nameArtistList) {
                    if (nameBuilder.length() > 0) {
                        nameBuilder.append(",");
                    }
                    nameBuilder.append(artist.getName());
                }
                artistNames = nameBuilder.toString();
            }

            // Column names here must match the PROJECTION_TRACK names that getTrackDto reads back;
            // _id is not supplied.
            operations
                    .add(ContentProviderOperation
                            .newInsert(MusicContract.Track.CONTENT_URI)
                            .withValue("bt_id", track.getBtId())
                            .withValue("track_id", track.getTrackId())
                            .withValue("track_name", track.getName())

                            .withValue("track_length", track.getLength())

                            .withValue("track_order_index",
                                    track.getOrderIndex())
                            .withValue("track_list_type",
                                    track.getListType())

                            .withValue("album_id", track.getAlbum().getAlbumId())
                            .withValue("album_name", track.getAlbum().getName())
                            .withValue("album_art", track.getAlbum().getImageUrl())

                            .withValue("artist_id", artistIds)

                            .withValue("artist_name", artistNames)

                            // 담은 사람 정보
                            .withValue("mr_id", track.getMrId())
                            .withValue("mr_nick_name", track.getNickName())
                            .withValue("mr_listen_date", track.getListenDate())

                            // mr 보관함 정보
                            .withValue("mra_id", track.getMraId())
                            .withValue("mra_name", track.getMraName())
                            .withValue("mra_song_count", track.getMraSongCount())

                            .withValue("track_adult_yn",
                                    track.getAdultYn())

                            .withYieldAllowed(true)
                            .build());
        }

        // Same empty default as the other batch methods: either checked exception from applyBatch
        // is ignored and the result becomes 0.
        ContentProviderResult[] results = {};
        try {
            results = contentResolver.applyBatch(MusicContract.AUTHORITY,
                    operations);
        } catch (RemoteException | OperationApplicationException e) {
        }

        int result = results.length;
        Logger2.error("트랙 추가 tot:(".concat(String.valueOf(result)).concat(") ")
                .concat(String.valueOf((System.currentTimeMillis() - _ts) * 0.001)).concat("ms"));
        return result;
    }

    /**
     * Log label for a list type: 1 and 2 get their own labels, and any other value gets the
     * generic track label.
     */
    public static String getListTypePrefix(int listType) {
        switch (listType) {
            case 1:
                return "[뮤직룸 트랙] ";
            case 2:
                return "[스트리밍 트랙] ";

            default:
                return "[트랙] ";
        }
    }
}
