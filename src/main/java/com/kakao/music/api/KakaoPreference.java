/*
 * Persists app settings and login state in the default shared preferences, plus a separate private
 * file named "Terms", through one process-wide instance. loadLoginInfo copies stored values into
 * the static LoginInfo fields, and saveLoginInfo and saveUserInfo write those fields back under
 * the same keys, so LoginInfo is the in-memory side of this storage. Getters read straight from
 * the preferences with fixed defaults. Most setters put one value on the shared editor and commit
 * it synchronously. The Terms file holds the agreed uid list, the current terms uid and the
 * per-type guide flags; clearPrefs leaves it untouched and clearTerms empties it.
 */
package com.kakao.music.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.kakao.music.service.MusicService;
import com.kakao.music.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 설정값을 저장하고 불러오는 클래스
 */
public class KakaoPreference {

    /**
     * Created lazily by getInstance; the context passed on the first call is the one kept from
     * then on.
     */
    private static KakaoPreference instance;

    /**
     * Default preferences, read directly by every getter, so a value is visible as soon as the
     * commit that wrote it returns.
     */
    private SharedPreferences prefs;
    /**
     * One editor is made in the constructor and reused by every method that writes the default
     * preferences; puts stay pending until the next commit on it writes them.
     */
    private SharedPreferences.Editor editor;
    /**
     * Kept only to open the separate Terms preferences file.
     */
    private Context context;

    private KakaoPreference(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot both see null and build separate instances; calls after
     * the first ignore their context argument.
     */
    public synchronized static KakaoPreference getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            instance = new KakaoPreference(context);
            return instance;
        }
    }

    /**
     * 저장된 로그인 정보를 불러옵니다.
     */
    @SuppressWarnings("ConstantConditions")
    public void loadLoginInfo() {
        // Missing keys give null strings, false flags and zero counts, so with nothing saved
        // LoginInfo ends up with empty values.
        LoginInfo.connectionInfo = prefs.getString("connection_info", null);
        LoginInfo.msrl = prefs.getString("msrl", null);
        LoginInfo.isAdult = prefs.getBoolean("is_adult", false);
        LoginInfo.isNameChecked = prefs.getBoolean("is_namecheck", false);
        // The offset is stored as text (see saveLoginInfo) and parsed back: "-1500" gives -1500,
        // while a missing or malformed value gives 0.
        LoginInfo.serverTimeOffset = parseLong(prefs.getString("time_gaps", "0"));
        LoginInfo.bgmCountRemain = prefs.getLong("remain_count", 0);
        Log.debug(getClass().getSimpleName(), "로그인 정보복원" + LoginInfo.connectionInfo);
        // User info is restored after the login fields, from the keys saveUserInfo writes.
        loadUserInfo();
    }

    /**
     * 로그인 유저 정보 불러오기
     */
    @SuppressWarnings("ConstantConditions")
    private void loadUserInfo() {
        // Defaults to 0 when no main track was ever saved.
        LoginInfo.mainTrackId = prefs.getLong("main_track_id", 0); // 메인 곡 id

        // A missing or empty uid means no saved user; in that case LoginInfo.userInfo is left as
        // it was rather than cleared.
        String uid = prefs.getString("user_uid", null);
        if (!TextUtils.isEmpty(uid)) {
            // Argument order differs from the save order: uid, image URL, nickname and hashed uid,
            // then the talk, story, music and message-block flags, then an empty string.
            LoginInfo.userInfo =
                new UserInfo(uid, prefs.getString("user_profile_image_url", null),
                    prefs.getString("user_nicknm", null), prefs.getString("user_hashed_uid", null),
                    prefs.getBoolean("user_is_kakao_talk", false),
                    prefs.getBoolean("user_is_kakao_story", false),
                    prefs.getBoolean("user_is_kakao_music", false),
                    prefs.getBoolean("user_is_kakao_msg_block", false), "");
            Log.debug(getClass().getSimpleName(), "로그인 유저 정보복원 : " + LoginInfo.userInfo.toString());
        } else {
            Log.debug(getClass().getSimpleName(), "로그인 유저 정보복원 : 정보 없음.");
        }
    }

    /**
     * 로그인 정보 저장하기
     */
    public boolean saveLoginInfo() {
        // Writes the same keys loadLoginInfo reads; commit is synchronous and its boolean is
        // returned, so a caller can tell whether the write reached storage.
        editor.putString("connection_info", LoginInfo.connectionInfo);
        editor.putString("msrl", LoginInfo.msrl);
        editor.putBoolean("is_adult", LoginInfo.isAdult);
        editor.putBoolean("is_namecheck", LoginInfo.isNameChecked);
        // Stored as text and read back with parseLong; an offset of 3000 is saved as "3000".
        editor.putString("time_gaps", LoginInfo.serverTimeOffset + "");
        editor.putLong("remain_count", LoginInfo.bgmCountRemain);
        return editor.commit();
    }

    /**
     * 로그인 유저 정보 저장
     */
    public boolean saveUserInfo() {
        // LoginInfo.userInfo must be non-null here, since every field is read from it.
        editor.putString("user_nicknm", LoginInfo.userInfo.nickname);
        editor.putString("user_uid", LoginInfo.userInfo.uid);
        editor.putString("user_profile_image_url", LoginInfo.userInfo.profileImageUrl);
        // The hashed uid comes from the value setHashId stored, not from the user object.
        editor.putString("user_hashed_uid", getHashId());
        editor.putBoolean("user_is_kakao_talk", LoginInfo.userInfo.isTalkUser);
        editor.putBoolean("user_is_kakao_music", LoginInfo.userInfo.isMusicUser);
        editor.putBoolean("user_is_kakao_story", LoginInfo.userInfo.isStoryUser);
        editor.putBoolean("user_is_kakao_msg_block", LoginInfo.userInfo.isMsgBlocked);

        // The main track id is committed in the same write as the user fields.
        editor.putLong("main_track_id", LoginInfo.mainTrackId);
        return editor.commit();
    }

    /**
     * 문자열을 long 타입으로 바꿈 (실패하면 0)
     */
    private long parseLong(String l) {
        // Returns 0 for null, empty or non-numeric text because every exception from Long.valueOf
        // is swallowed; "42" gives 42 and "4.2" gives 0.
        long result = 0;
        try {
            result = Long.valueOf(l);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 설정값 삭제 (all 이 true 이면 전체 삭제, 아니면 로그인 관련 값만 삭제)
     */
    public void clearPrefs(boolean all) {
        // clear() drops every key in the default preferences on commit, including tokens and
        // display settings; the Terms file is not affected.
        if (all) {
            editor.clear();
        } else {
            // A partial clear removes only these login-related keys; tokens, saved user fields and
            // display settings survive it.
            editor.remove("main_total_track_count");
            editor.remove("connection_info");
            editor.remove("msrl");
            editor.remove("is_adult");
            editor.remove("is_stream_user");
            editor.remove("product_name");
            editor.remove("is_buy_mp3");
        }
        editor.commit();
    }

    public void setUsrid(String value) {
        editor.putString("usrid", value);
        editor.commit();
    }

    public void setAccessToken(String value) {
        editor.putString("kakao_access_token", value);
        editor.commit();
    }

    public String getAccessToken() {
        return prefs.getString("kakao_access_token", null);
    }

    public void setRefreshToken(String value) {
        editor.putString("kakao_refresh_token", value);
        editor.commit();
    }

    public String getRefreshToken() {
        return prefs.getString("kakao_refresh_token", null);
    }

    /**
     * Besides the default preferences, the uid is copied into the Terms file as its current uid,
     * so getTermsUid follows the last account set here.
     */
    public void setAccountUid(String value) {
        editor.putString("kakao_uid", value);
        editor.commit();

        saveTermsUid(value);
    }

    /**
     * Returns an empty string, not null, when no uid is stored, unlike the token getters, which
     * return null.
     */
    public String getAccountUid() {
        return prefs.getString("kakao_uid", "");
    }

    public void setAccountEmail(String value) {
        editor.putString("kakao_email", value);
        editor.commit();
    }

    public String getAccountEmail() {
        return prefs.getString("kakao_email", "");
    }

    public void setAccountNickname(String value) {
        editor.putString("kakao_nickname", value);
        editor.commit();
    }

    public void setHashId(String value) {
        editor.putString("kakao_hash_id", value);
        editor.commit();
    }

    public String getHashId() {
        return prefs.getString("kakao_hash_id", null);
    }

    public String getAccountNickname() {
        return prefs.getString("kakao_nickname", null);
    }

    /**
     * Removes the token, uid, nickname, local user and profile image keys in one commit; the email
     * and hash id are kept.
     */
    public void clearAuthData() {
        editor.remove("kakao_access_token");
        editor.remove("kakao_refresh_token");
        editor.remove("kakao_uid");
        editor.remove("kakao_nickname");
        editor.remove("kakao_localuser_str");
        editor.remove("kakao_profile_image_url");
        editor.commit();
    }

    public boolean setDeviceIdType(int type) {
        editor.putInt("device_id_type", type);
        return editor.commit();
    }

    public int getDeviceIdType() {
        // Defaults to 0 until a type has been stored.
        return prefs.getInt("device_id_type", 0);
    }

    public boolean setLocalUserStr(JSONObject json) {
        // A null object writes nothing and returns false; otherwise the JSON text is stored and
        // the commit result is returned.
        boolean result = false;
        if (json != null) {
            editor.putString("kakao_localuser_str", json.toString());
            result = editor.commit();
        }
        return result;
    }

    public long getLastNotifyStmp() {
        return prefs.getLong("last_notify_stmp", 0);
    }

    public boolean isUseNotify() {
        return prefs.getBoolean("use_notify", true);
    }

    public void setLyricsFontSize(int size) {
        editor.putInt("lyrics_font_size", size);
        editor.commit();
    }

    public int getLyricsFontSize() {
        // Defaults to 14 until a size has been stored.
        return prefs.getInt("lyrics_font_size", 14);
    }

    public boolean setUseNotify(boolean use) {
        editor.putBoolean("use_notify", use);
        return editor.commit();
    }

    public boolean isUseNotifyVibe() {
        return prefs.getBoolean("use_notify_vibe", true);
    }

    public boolean setUseNotifyVibe(boolean use) {
        editor.putBoolean("use_notify_vibe", use);
        return editor.commit();
    }

    public int getLastNoticeId() {
        // Defaults to 15 when no id has been stored.
        return prefs.getInt("last_notice_id", 15);
    }

    public boolean setLastNoticeId(int id) {
        editor.putInt("last_notice_id", id);
        return editor.commit();
    }

    public void addTermsUid(String uid) {
        // Uses its own editor on the Terms file, separate from the shared one, so pending
        // default-preference edits are not committed here.
        SharedPreferences.Editor editor =
            context.getSharedPreferences("Terms", Context.MODE_PRIVATE).edit();
        // Rebuilds the array from the stored list while checking for uid: stored ["a"] plus "b" is
        // saved as ["a","b"], while adding "a" again writes nothing.
        ArrayList<String> array = getTerms();
        JSONArray jsonArray = new JSONArray();
        boolean contained = false;
        for (int i = 0; i < array.size(); i++) {
            String item = array.get(i);
            jsonArray.put(item);

            if (item != null && uid != null && item.equals(uid)) {
                contained = true;
            }
        }
        if (!contained) {
            jsonArray.put(uid);

            if (jsonArray.length() > 0) {
                editor.putString("uids", jsonArray.toString());
            } else {
                editor.putString("uids", null);
            }
            editor.commit();
        }
    }

    public void clearTerms() {
        // Empties the whole Terms file: the uid list, the current terms uid and every guide flag
        // set by setShowGuideForType.
        SharedPreferences.Editor editor =
            context.getSharedPreferences("Terms", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public ArrayList getTerms() {
        SharedPreferences prefs =
            context.getSharedPreferences("Terms", Context.MODE_PRIVATE);
        // The list is stored as JSON array text under "uids"; null, empty or unparsable text
        // yields an empty list, never null.
        String info = prefs.getString("uids", null);

        ArrayList<String> array = new ArrayList<String>();
        if (info != null && !TextUtils.isEmpty(info)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(info);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString yields a string for each index instead of throwing on a non-string
                    // entry.
                    array.add(jsonArray.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    public String getTermsUid() {
        SharedPreferences prefs =
            context.getSharedPreferences("Terms", Context.MODE_PRIVATE);
        return prefs.getString("uid", null);
    }

    public void saveTermsUid(String uid) {
        // Also called from setAccountUid, so the stored terms uid tracks the account uid.
        SharedPreferences.Editor editor =
            context.getSharedPreferences("Terms", Context.MODE_PRIVATE).edit();
        editor.putString("uid", uid);
        editor.commit();
    }

    public boolean isAgreeTerms() {
        return prefs.getBoolean("agree_terms", false);
    }

    public boolean setAgreeTerms() {
        // Only ever writes true; clearPrefs(true) is what removes the flag again.
        editor.putBoolean("agree_terms", true);
        return editor.commit();
    }

    public boolean isDebugUseStrictMode() {
        return prefs.getBoolean("debug_use_strict_mode", true);
    }

    public boolean isStoreGuide() {
        return prefs.getBoolean("Store_guide", false);
    }

    public void setStoreGuide() {
        editor.putBoolean("Store_guide", true);
        editor.commit();
    }

    public boolean isAccountAuth() {
        return prefs.getBoolean("Kakao_auth", false);
    }

    public void setAccountAuth() {
        editor.putBoolean("Kakao_auth", true);
        editor.commit();
    }

    public int getListenTime() {
        return prefs.getInt("listen_time", 15);
    }

    public void setListenTime(int second) {
        // Updates the service's static listen-log interval at once as well as persisting it, so a
        // running player sees the new value without a reload.
        MusicService.listenLogSeconds = second;
        editor.putInt("listen_time", second);
        editor.commit();
    }

    public void setUseMediaPlayer(boolean use) {
        editor.putBoolean("use_mediaplayer", use);
        editor.commit();
    }

    public boolean isUseMediaPlayer() {
        return prefs.getBoolean("use_mediaplayer", true);
    }

    public void setOpenStory(boolean use) {
        editor.putBoolean("open_kakaoStory", use);
        editor.commit();
    }

    public boolean isShowRecentlyActivity() {
        return prefs.getBoolean("show_recently_activity", true);
    }

    public void setShowRecentlyActivity(boolean use) {
        editor.putBoolean("show_recently_activity", use);
        editor.commit();
    }

    public int getDebugApi() {
        // Defaults to 1 when no value has been stored.
        return prefs.getInt("debug_api", 1);
    }

    public boolean setDebugApi(int type) {
        editor.putInt("debug_api", type);
        return editor.commit();
    }

    public String getBackgroundImageUrl() {
        // The key is per user, suffixed with the logged-in uid, so LoginInfo.userInfo must be
        // non-null; with no stored token an empty string is returned instead of a URL.
        String token = prefs.getString("background_token_" + LoginInfo.userInfo.uid, "");
        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            // debug_api 값이 3 이면 샌드박스 서버 사용
            if (getDebugApi() == 3) {
                return "http://sandbox-cdn.example/dn/" + token + "/img_500x500.jpg";
            } else {
                // The stored token is placed between a fixed host path and a fixed 500x500 image
                // file name.
                return "http://cdn.example/dn/" + token + "/img_500x500.jpg";
            }
        }
    }

    public void setBackgroundToken(String token) {
        // Written under the same per-user key getBackgroundImageUrl reads, so each user keeps
        // their own background.
        editor.putString("background_token_" + LoginInfo.userInfo.uid, token);
        editor.commit();
    }

    public boolean isShowGuideForType(int type) {
        SharedPreferences prefs =
            context.getSharedPreferences("Terms", Context.MODE_PRIVATE);
        // Guide flags live in the Terms file, one key per type number, so clearTerms resets them
        // and clearPrefs does not.
        return prefs.getBoolean("show_guide_for_kakaomusic_2_type_" + type, false);
    }

    public void setShowGuideForType(int type) {
        SharedPreferences.Editor editor =
            context.getSharedPreferences("Terms", Context.MODE_PRIVATE).edit();
        editor.putBoolean("show_guide_for_kakaomusic_2_type_" + type, true);
        editor.commit();
    }
}
