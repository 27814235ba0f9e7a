/*
 * Holds the single current play queue and returns Track objects by position from one of three
 * sources picked by listType: a JSON array, a database cursor over the playlist table, or one
 * track. setList passes a JSON array to a background database task, while setPlayList and
 * setPlayListWithAlbum store a select query and run it to open the cursor. getTrack caches the
 * last position read, so reset and list changes set position to -1 to force a fresh read. save and
 * restore keep the name, list type, list text, album and list owner in the "PlayList" preferences
 * file, and load restores only while its loaded flag is false.
 */
package com.kakao.music.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.text.TextUtils;

import com.kakao.music.service.MusicServiceBinder;
import com.kakao.music.task.MusicPlayListDBTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;

import java.util.ConcurrentModificationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayList {
    // 1: JSON 배열, 2: DB 커서, 3: 단일 트랙
    private int listType = 2;

    /**
     * Open only for the cursor source; closeCursor always nulls it, and a null or closed cursor
     * makes getSize 0 and getTrackFromCursor return null.
     */
    private Cursor cursor;
    private JSONArray jsonArray;
    /**
     * For the cursor source this holds the select query text built by the database helper; save
     * persists it and restore runs it again.
     */
    private String listJson;
    /**
     * The lone track served for source 3.
     */
    private Track track;
    private JSONObject album = null;

    public int[] order;
    /**
     * Set by load before it restores, so later load calls do nothing.
     */
    public boolean loaded = false;

    /**
     * The notify methods do nothing while this is null.
     */
    private PlayList$OnShuffleListChageListener shuffleListener;

    private static PlayList instance;
    /**
     * -1 means no cached track; getTrack compares against it to decide whether to read again.
     */
    private int position = -1;
    private KakaoDb db;
    private MusicPlayListDBTask dbTask;

    private CharSequence name;
    private Track currentTrack;
    private Context context;
    /**
     * Owner of the list; save reads its fields, and restore stops before querying when no owner
     * was saved.
     */
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Synchronized lazy creation; the context given first opens the database and preference files
     * for the life of the instance.
     */
    public synchronized static PlayList getInstance(Context context) {
        if (instance == null) {
            instance = new PlayList(context);
        }
        return instance;
    }

    private void reset() {
        // Clears every list source and the cached track; listType is left alone, so callers set it
        // themselves.
        position = -1;
        name = null;
        currentTrack = null;
        jsonArray = null;
        listJson = null;
        userInfo = null;
        track = null;
        album = null;
        closeCursor();
    }

    public void clear() {
        reset();
        // Besides the in-memory reset, empties the PlayList preferences file, so a later restore
        // finds no owner and opens no cursor.
        SharedPreferences prefs = context.getSharedPreferences("PlayList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    private PlayList(Context ctxt) {
        context = ctxt;
        db = KakaoDb.getInstance(context);
    }

    private void loadJsonArray(JSONArray array, MusicServiceBinder.OnSetPlayListCompleteListener listener) {
        // Cancels a still-running insert so only the newest list finishes writing; cancel(true)
        // may interrupt it.
        if (dbTask != null && !dbTask.isCancelled()) {
            dbTask.cancel(true);
        }
        dbTask = new MusicPlayListDBTask(context);
        dbTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object result) {
                // The listener is told the list is ready whatever Boolean the task returned.
                complete((Boolean) result);
            }

            void complete(Boolean result) {
                listener.onPlayListComplete();
            }
        });
        // The task runs in the background, so the steps below execute before the insert finishes.
        dbTask.execute(new JSONArray[]{array});
        // Closing the cursor and setting position to -1 drops any cached track from the previous
        // list.
        closeCursor();
        position = -1;

        // Only the cursor source with a known query opens a new cursor; the other sources keep
        // none.
        if (!TextUtils.isEmpty(listJson) && listType == 2) {
            cursor = db.rawQuery(listJson, (String[]) null);
        }
    }

    public void setPlayList(CharSequence name, UserInfo userInfo) {
        reset();
        // reset does not touch listType, so it is forced to the cursor source here.
        listType = 2;

        this.name = name;
        // The query depends on whether the owner equals the logged-in user (see getUserListKey).
        this.listJson = getUserListKey(userInfo);
        this.userInfo = userInfo;

        album = null;
        closeCursor();
        cursor = db.rawQuery(listJson, (String[]) null);
    }

    public void setPlayListWithAlbum(CharSequence name, UserInfo userInfo, JSONObject album) {
        reset();
        listType = 2;

        // Same as setPlayList but keeps the album JSON, which hasAlbum and getAlbum expose and
        // save persists.
        this.album = album;
        this.name = name;
        this.listJson = getUserListKey(userInfo);
        this.userInfo = userInfo;
        closeCursor();
        cursor = db.rawQuery(listJson, (String[]) null);
    }

    public synchronized void setList(JSONArray jsonArray, MusicServiceBinder.OnSetPlayListCompleteListener listener) {
        loadJsonArray(jsonArray, listener);
    }

    public synchronized void insertJsonList(JSONObject jsonArray) {
        // Replaces the playlist table contents with one track object; the cursor is then closed,
        // so getSize reports 0 for the cursor source until a query is run again.
        db.getPlayList().recreateTable();
        db.getPlayList().insertTrack(jsonArray, 0, 1);
        closeCursor();
    }

    public boolean hasAlbum() {
        return album != null;
    }

    private String getUserListKey(UserInfo userInfo) {
        // LoginInfo.userInfo must be set; the flag picks which select query the database helper
        // builds.
        boolean isMyInfo = LoginInfo.userInfo.equals(userInfo);
        String downloadListKey = db.getPlayList().buildSelectQuery(isMyInfo);
        return downloadListKey;
    }

    /**
     * 특정 트랙의 코드를 반환한다
     */
    public int getTrackCode(Track track) {
        // Codes by case: a null track gives 1, qualityLimit 0 gives 0, -99 gives 6, -1 gives 9,
        // and any other limit keeps 100; a track with qualityLimit -1 returns 9.
        int result = 100;
        if (track == null) {
            result = 1;
        } else if (track.qualityLimit == 0) {
            result = 0;
        } else {
            switch (track.qualityLimit) {
                case -99:
                    result = 6;
                    break;
                case -1:
                    result = 9;
                    break;
            }
        }
        return result;
    }

    /**
     * n번째 트랙의 코드를 반환한다
     */
    public int getTrackCodeAt(int n) {
        // Goes through getTrack, so it also moves the cached position; for the JSON and cursor
        // sources an out-of-range n yields a null track and code 1.
        return getTrackCode(getTrack(n));
    }

    public void notifyShuffleListChanged() {
        if (shuffleListener != null) {
            shuffleListener.onShuffleListChanged();
        }
    }

    public void notifyShuffleListCleared() {
        if (shuffleListener != null) {
            shuffleListener.onShuffleListCleared();
        }
    }

    public CharSequence getName() {
        return name;
    }

    public JSONObject getAlbum() {
        return album;
    }

    public synchronized Track getTrack(int position) {
        // Reads again only when the position changes; asking twice for one index returns the same
        // object without touching the cursor.
        if (this.position != position) {
            selectTrack(position);
        }
        return currentTrack;
    }

    private void selectTrack(int position) {
        // An unknown listType updates position but leaves currentTrack unchanged.
        this.position = position;
        switch (listType) {
            case 1:
                currentTrack = parseTrackFromJson(position);
                break;
            case 2:
                currentTrack = getTrackFromCursor(position);
                break;
            // The single-track source returns the same track for every position.
            case 3:
                currentTrack = track;
                break;
        }
    }

    private Track parseTrackFromJson(int position) {
        // optJSONObject gives null for an out-of-range index or a non-object entry, which becomes
        // a null track; jsonArray must be non-null here.
        JSONObject data = jsonArray.optJSONObject(position);
        Track result = null;
        if (data == null) {
            result = null;
        } else {
            result = parseTrack(data);
            // Overrides the value parseTrack set: with no add_info object the track is open,
            // otherwise is_open decides, false when it is missing.
            result.isOpen =
                data.optJSONObject("add_info") == null ? true : data.optJSONObject("add_info")
                    .optBoolean("is_open");
        }
        return result;
    }

    public Track getTrackFromCursor(int position) {
        Track result = null;
        // Negative positions, a closed cursor and positions past the end (moveToPosition false)
        // all give null.
        if (cursor != null && !cursor.isClosed() && position >= 0 && cursor.moveToPosition(position)) {
            try {
                int jsonIndex;
                int isOpenIndex;
                int trackTypeIndex;
                // jsonstr,is_open,track_type
                jsonIndex = cursor.getColumnIndex("jsonstr");
                isOpenIndex = cursor.getColumnIndex("is_open");
                trackTypeIndex = cursor.getColumnIndex("track_type");

                // A malformed JSON string or a bad cursor read is caught below and leaves the
                // result null.
                String jsonStr = cursor.getString(jsonIndex);
                int isOpen = cursor.getInt(isOpenIndex);
                int trackType = cursor.getInt(trackTypeIndex);
                Track track = PlayList.parseTrack(new JSONObject(jsonStr));
                // is_open is stored as an integer, 1 meaning open and anything else closed; these
                // column values override what parseTrack read from add_info.
                track.isOpen = isOpen == 1 ? true : false;
                track.trackType = trackType;
                result = track;
            } catch (JSONException | CursorIndexOutOfBoundsException e) {
            }
        }
        return result;
    }

    public int getSize() {
        // Size per source: the array length, the cursor row count, or 1 when a single track is
        // set; 0 when the source is missing or listType is unknown.
        switch (listType) {
            case 1:
                return (jsonArray != null) ? jsonArray.length() : 0;
            case 2:
                return (cursor != null && !cursor.isClosed()) ? cursor.getCount() : 0;
            case 3:
                return (track != null) ? 1 : 0;
        }
        return 0;
    }

    public void save() {
        SharedPreferences prefs = context.getSharedPreferences("PlayList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String list = null;
        try {
            // A concurrent change during serialisation is swallowed, leaving the saved list null.
            list = getListString();
        } catch (ConcurrentModificationException e) {
        }
        // name must be a String or null for this cast to succeed.
        editor.putString("name", (String) name);
        editor.putInt("list_type", listType);
        editor.putString("list", list);
        // An absent album is stored as an empty string, which restore reads back as null.
        if (album != null && !TextUtils.isEmpty(album.toString())) {
            editor.putString("album", album.toString());
        } else {
            editor.putString("album", "");
        }

        // userInfo must be non-null here; these keys mirror the ones restore reads.
        editor.putString("list_user_nicknm", userInfo.nickname);
        editor.putString("list_user_uid", userInfo.uid);
        editor.putString("list_user_profile_image_url", userInfo.profileImageUrl);
        editor.putString("list_user_hashed_uid", userInfo.hashedUid);
        editor.putBoolean("list_user_is_kakao_talk", userInfo.isTalkUser);
        editor.putBoolean("list_user_is_kakao_music", userInfo.isMusicUser);
        editor.putBoolean("list_user_is_kakao_story", userInfo.isStoryUser);
        editor.putBoolean("list_user_is_kakao_msg_block", userInfo.isMsgBlocked);
        editor.commit();
    }

    public void load() {
        if (!loaded) {
            // The flag is set first, so later load calls never restore again; call restore
            // directly to reload.
            loaded = true;
            restore();
        }
    }

    public void restore() {
        SharedPreferences prefs = context.getSharedPreferences("PlayList", Context.MODE_PRIVATE);
        name = prefs.getString("name", null);
        // Defaults to the cursor source, and position is reset so no stale cached track is served.
        listType = prefs.getInt("list_type", 2);
        position = -1;
        listJson = prefs.getString("list", null);

        String albumStr = prefs.getString("album", "");
        // Empty text means no album; malformed text is ignored and leaves album as it was.
        if (TextUtils.isEmpty(albumStr)) {
            album = null;
        } else {
            try {
                album = new JSONObject(albumStr);
            } catch (JSONException ignored) {
            }
        }

        String listUserUid = prefs.getString("list_user_uid", null);
        // An empty or missing uid means no owner was saved.
        if (listUserUid == null || listUserUid.length() < 1) {
            userInfo = null;
        } else {
            userInfo = new UserInfo(prefs.getString("list_user_uid", null),
                prefs.getString("list_user_profile_image_url", null),
                prefs.getString("list_user_nicknm", null),
                prefs.getString("list_user_hashed_uid", null),
                prefs.getBoolean("list_user_is_kakao_talk", false),
                prefs.getBoolean("list_user_is_kakao_story", false),
                prefs.getBoolean("list_user_is_kakao_music", false),
                prefs.getBoolean("list_user_is_kakao_msg_block", false), "");
        }

        // Without an owner nothing is queried, so the cursor source stays empty.
        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(listJson)) {
            // Only the cursor source is rebuilt by re-running its saved query; for sources 1 and 3
            // only their saved text is loaded into listJson.
            switch (listType) {
                case 2:
                    closeCursor();
                    try {
                        // A failing query is swallowed, leaving cursor null and the size 0.
                        cursor = db.rawQuery(listJson, (String[]) null);
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
    }

    public int indexOfTrack(Track t, int last) {
        if (t != null) {
            int listSize = getSize();
            // The scan starts from the end nearer to last: with 10 tracks and last 3, 10/2 = 5 >
            // 3, so it scans forward from 0; with last 7 it scans back from 9. The first match in
            // that direction is returned, or -1 when t is null or nothing matches, and each
            // getTrack call moves the cached position.
            if (listSize / 2 > last) {
                int i;
                for (i = 0; i < listSize; i++) {
                    if (t.isSameTrack(getTrack(i))) {
                        return i;
                    }
                }
            } else {
                int i;
                for (i = listSize - 1; i >= 0; i--) {
                    if (t.isSameTrack(getTrack(i))) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public int indexOfTrackId(long id, int last) {
        int listSize = getSize();
        // Same direction choice as indexOfTrack, comparing trackId instead; null entries are
        // skipped.
        if (listSize / 2 > last) {
            int i;
            for (i = 0; i < listSize; i++) {
                if (getTrack(i) != null && id == getTrack(i).trackId) {
                    return i;
                }
            }
        } else {
            int i;
            for (i = listSize - 1; i >= 0; i--) {
                if (getTrack(i) != null && id == getTrack(i).trackId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int findOrderPosition(int t) {
        for (int i : order) {
            if (t == order[i]) {
                return i;
            }
        }
        return 0;
    }

    private String getListString() {
        // Text that save stores per source: the array JSON, the select query, or the single
        // track's root object JSON; null when the source is missing or listType is unknown.
        String list = null;
        switch (listType) {
            case 1:
                list = getJsonString();
                break;
            case 2:
                list = listJson;
                break;
            case 3:
                list = (track != null) ? track.getRootObject().toString() : null;
                break;
        }
        return list;
    }

    private String getJsonString() {
        return (jsonArray == null) ? null : jsonArray.toString();
    }

    public void closeCursor() {
        // The field is nulled even when it was already closed, so repeated calls are harmless and
        // getSize afterwards sees no rows.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * json 파싱을 통해 Track 객체 반환
     */
    public static Track parseTrack(JSONObject jsonobject) {
        Track track = null;
        if (jsonobject != null) {
            JSONObject jTrack = null;
            // Accepts either a wrapper with a "track" object, as in
            // {"track":{...},"add_info":{...}}, or a bare track object; null input returns null.
            if (jsonobject.has("track")) {
                jTrack = jsonobject.optJSONObject("track");
            } else {
                jTrack = jsonobject;
            }

            // The opt getters give 0 or an empty string for missing fields instead of throwing.
            long trackId = jTrack.optLong("track_id");
            String trackTitle = jTrack.optString("track_title");
            long albumId = jTrack.optLong("album_id");
            String albumTitle = jTrack.optString("album_title");
            long artistId = jTrack.optLong("artist_id");
            String artistName = jTrack.optString("artist_nm");
            String albumImgUrl = null;
            String artistImgUrl = null;
            String durationStr;

            JSONObject imgUrls = jTrack.optJSONObject("img_urls");
            if (imgUrls != null) {
                // From the image map, the "350" entry becomes the album image and the "140" entry
                // the artist image.
                albumImgUrl = imgUrls.optString("350");
                artistImgUrl = imgUrls.optString("140");
            }
            // Only "Y" marks a track as adult; a missing field defaults to "N".
            boolean adult = jTrack.optString("adult_yn", "N").equals("Y") ? true : false;
            int playable;
            int duration = -1;
            durationStr = jTrack.optString("len");
            if(durationStr != null){
                // MiscUtils converts the length text to milliseconds.
                duration = MiscUtils.parseDurationMillis(durationStr); 
            }

            playable = Track.checkPlayable(jTrack);
            // The whole input object, wrapper included, is kept as the track's JSON text, so
            // add_info survives inside it.
            track =
                new Track(trackId, trackTitle, albumId, albumTitle, artistId, artistName, duration, albumImgUrl,
                    artistImgUrl, (adult) ? 1 : 0, playable, 0, null, jsonobject.toString());
            // A wrapper add_info sets status from listorder and isOpen from is_open; without it,
            // isOpen keeps whatever the constructor set.
            if (jsonobject.has("add_info")) {
                if (jsonobject.optJSONObject("add_info") != null) {
                    JSONObject addInfo = jsonobject.optJSONObject("add_info");
                    track.status = addInfo.optInt("listorder");
                    track.isOpen = addInfo.optBoolean("is_open");
                }
            }
        }
        return track;
    }
}
