/*
 * Wraps the music service's HTTP endpoints and the Kakao SDK session behind one shared KakaoApi
 * object. Each call builds a sorted TreeMap of request parameters, picks a path, and hands both to
 * one of the request helpers inherited from BaseApi, which returns the parsed JSONObject. Login
 * and right checks write the session into static LoginInfo fields. Most later calls copy
 * LoginInfo.connectionInfo back into a connection_info parameter, so they only carry a session
 * after a login has set it. A lazily built KakaoTalk object holds the access and refresh tokens
 * and mirrors their changes into KakaoPreference. Logout clears LoginInfo and preferences, and can
 * also blank the SDK tokens.
 */
package com.kakao.music.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kakao.api.TorbeTroLevel;
import com.kakao.api.KakaoConfig.LogLevel;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.api.KakaoTokenListener;
import com.kakao.api.talk.KakaoTalk;
import com.kakao.music.api.base.BaseApi;
import com.kakao.music.api.base.IKakaoApi;
import com.kakao.music.config.KakaoConfig;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.RightsTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.KakaoUID;
import com.kakao.music.utils.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Process-wide API facade that combines the request helpers of BaseApi with the IKakaoApi
 * callbacks. Session state is not kept in instance fields but in the static LoginInfo holder, so
 * every caller of getInstance sees the same login, rights and server-time offset. Per-user values
 * that must survive a restart, such as tokens, the user id and the debug API mode, are read from
 * and written to KakaoPreference.
 */
public class KakaoApi extends BaseApi implements IKakaoApi {
    private final String friendsListPath;
    /**
     * Preference store for tokens, the user id, the debug API mode and saved login data. It is
     * read by getListenUrl and written by login, requestLogin, onSessionChanged and checkAge.
     */
    KakaoPreference preference;
    /**
     * Lazily created singleton; getInstance is synchronized so that two threads asking at once
     * cannot build two objects.
     */
    private static KakaoApi instance;
    /**
     * Shared SDK client, built on first use by getKakaoTalk and reused by every later call,
     * including calls from the token listener and from checkAge.
     */
    private static KakaoTalk kakaoTalk;

    /**
     * Private so that the only way in is getInstance. The context passed here is kept by BaseApi
     * as this.context and later used by getDeviceId and onSessionChanged.
     */
    private KakaoApi(Context context) {
        super(context);
        this.friendsListPath = "/1/kakao/jukebox/friends/list";
        this.preference = KakaoPreference.getInstance(context);
    }

    /**
     * Returns the one shared instance. The context given on the first call is the one the object
     * keeps; contexts passed on later calls are ignored.
     */
    public static synchronized KakaoApi getInstance(Context context) {
        if (instance == null) {
            instance = new KakaoApi(context);
        }
        return instance;
    }

    /**
     * Builds the KakaoTalk client once and then returns the same object. The setup is not
     * synchronized, so two threads that both see null can each build one, and the last assignment
     * wins. Setup seeds the client with the tokens stored in KakaoPreference and registers a
     * listener that writes any token change back into those preferences.
     */
    public static KakaoTalk getKakaoTalk(final Context context) {
        if (KakaoApi.kakaoTalk != null) {
            return KakaoApi.kakaoTalk;
        }
        try {
            // The API key, token and exec scheme come from KakaoConfig. Any checked or runtime
            // failure from the SDK constructor is rethrown as an unchecked IllegalStateException,
            // so callers such as checkAge do not declare it. When it fails, the field stays null
            // and the next call tries again.
            KakaoApi.kakaoTalk = new KakaoTalk(context, KakaoConfig.getApiKey(), KakaoConfig.getToken(), KakaoConfig.getExecScheme());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        // Release log level is set before any token or listener work touches the client.
        KakaoApi.kakaoTalk.setLogLevel(LogLevel.Release);
        final KakaoPreference preference = KakaoPreference.getInstance(context);
        final String kakaoAccessToken = preference.getAccessToken();
        final String kakaoRefreshToken = preference.getRefreshToken();
        // Hands the persisted pair to the SDK so that a restarted app resumes with the tokens from
        // its last run. Either value may be whatever the preference store returns for a missing
        // token.
        KakaoApi.kakaoTalk.saveToken(kakaoAccessToken, kakaoRefreshToken);
        // The listener captures the local preference reference and the context from this first
        // call. All later token changes are therefore written through that same preference
        // instance.
        KakaoApi.kakaoTalk.addTokenListener(new KakaoTokenListener() {
            @Override
            public void onTokenChanged(final String accessToken, final String refreshToken) {
                // Read before anything is written below, so the comparison is made against the
                // previous token and not the new one.
                final String storedAccessToken = preference.getAccessToken();
                // A different access token than the stored one ends the local session
                if (storedAccessToken != null && !TextUtils.isEmpty(storedAccessToken) && accessToken != null && !TextUtils.isEmpty(storedAccessToken) && !storedAccessToken.equals(accessToken)) {
                    Log.debug("KakaoApi", "token refreash");
                    // logoutLocal passes false to onSessionChanged, so the SDK tokens are not
                    // blanked here. It runs before the new pair is stored on the lines below, so
                    // whatever clearPrefs(false) removes is removed first and the fresh tokens are
                    // then written on top.
                    KakaoApi.getInstance(context).logoutLocal();
                }
                // If either token is empty, all stored auth data is dropped. For example, ("abc",
                // "") clears the preferences instead of saving a half pair. Only a pair with both
                // values non-empty is persisted.
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
                    preference.clearAuthData();
                } else {
                    preference.setAccessToken(accessToken);
                    preference.setRefreshToken(refreshToken);
                }
            }
        });
        return KakaoApi.kakaoTalk;
    }

    /**
     * Called through IKakaoApi when the session ends. Each LoginInfo session field is reset to
     * null, false or 0, which makes isLoggedIn return false because connectionInfo becomes null.
     * serverTimeOffset is not reset and keeps its last value.
     */
    @Override
    public void onSessionChanged(final boolean resetTokens) {
        LoginInfo.connectionInfo = null;
        LoginInfo.msrl = null;
        LoginInfo.isAdult = false;
        LoginInfo.isNameChecked = false;
        LoginInfo.lastUpdateTime = 0L;
        LoginInfo.bgmCountRemain = 0L;
        LoginInfo.userInfo = null;
        // resetTokens is passed through so that the preference store decides whether tokens are
        // wiped along with the other prefs.
        this.preference.clearPrefs(resetTokens);
        if (resetTokens) {
            // Only on a full reset is the SDK told to hold empty tokens. This goes through
            // getKakaoTalk, so it also builds the client if it does not exist yet.
            getKakaoTalk(this.context).saveToken("", "");
        }
    }

    /**
     * Order matters here. refreshFriendsList builds its parameters from LoginInfo.connectionInfo,
     * and onSessionChanged nulls that field. Running the refresh first means the stale-cache call
     * sees the same parameters that getFriendsList used while the user was still logged in.
     */
    public void logoutAndStamp() {
        refreshFriendsList(System.currentTimeMillis());
        onSessionChanged(true);
    }

    /**
     * Ends the session but keeps the tokens; the token listener calls this when the access token
     * changes.
     */
    public void logoutLocal() {
        onSessionChanged(false);
    }

    /**
     * Builds the streaming URL as a string and sends no request. overwriteSession becomes "Y" or
     * "N". For example, trackId 42, overwriteSession false and listenType "x" give a path of
     * /1/tracks/42/listen/android/x with query track_id=42 and overwrite_session=N.
     */
    public String getListenUrl(final long trackId, final boolean overwriteSession, final String listenType) {
        String overwriteYn;
        if (overwriteSession) {
            overwriteYn = "Y";
        } else {
            overwriteYn = "N";
        }
        // Debug API mode 2 targets the QA server
        if (this.preference.getDebugApi() == 2) {
            return "http://qa-api.example/1/tracks/" + trackId + "/listen/android/" + listenType + "?api_key=" + "YOUR_API_KEY" + "&track_id=" + trackId + "&overwrite_session=" + overwriteYn;
        }
        // Any debug API value other than 2 falls through to the production host. The path and
        // query are built the same way in both branches.
        return "http://api.example/1/tracks/" + trackId + "/listen/android/" + listenType + "?api_key=" + "YOUR_API_KEY" + "&track_id=" + trackId + "&overwrite_session=" + overwriteYn;
    }

    /**
     * Returns "" when KakaoUID throws for any reason, so requests that include device_id still
     * send the key, just with an empty value.
     */
    public String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = KakaoUID.getInstance(this.context).getUid();
        } catch (Exception ex) {}
        return deviceId;
    }

    /**
     * The only login test used here is whether connectionInfo is non-null. An empty string still
     * counts as logged in.
     */
    public static boolean isLoggedIn() {
        return LoginInfo.connectionInfo != null;
    }

    /**
     * Maps flags to lowercase "y" or "n". Other parameters in this class are hard-coded as
     * uppercase "Y" or "N", so a flag sent through here and one written literally differ in case.
     */
    private String toYn(final boolean flag) {
        String yn;
        if (flag) {
            yn = "y";
        } else {
            yn = "n";
        }
        return yn;
    }

    /**
     * Sends the Kakao identifiers and token to the login endpoint through the secure path. On a
     * non-null result, kakaoUid is also saved as the stored user id. The returned object is the
     * unwrapped "result" from requestLogin, not the whole response.
     */
    public JSONObject login(final String kakaoUid, final String hashedTalkUserId, final String accessToken) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("kakao_uid", kakaoUid);
        treeMap.put("hashed_talk_user_id", hashedTalkUserId);
        treeMap.put("access_token", accessToken);
        treeMap.put("device_id", getDeviceId());
        treeMap.put("device_model", "android");
        // requestLogin fills LoginInfo and saves login info before control returns here, so the
        // user id is written after the session is already in memory.
        final JSONObject result = this.requestLogin("/1/kakao/login", treeMap);
        if (result != null) {
            this.preference.setUsrid(kakaoUid);
        }
        return result;
    }

    /**
     * Reloads the rights for the current connection_info. The rights are applied only when the
     * response has a "result" object, and that inner object is what is returned. The method
     * returns null when the response is null; when "result" is missing, it returns null and leaves
     * LoginInfo untouched.
     */
    public JSONObject checkRight() throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        // Before any login this puts a null value. TreeMap accepts null values, so the map is
        // still built; what happens to the null is up to the request helper.
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        final JSONObject response = this.requestSecureApi("/1/kakao/right", treeMap);
        if (response == null) {
            return null;
        }
        final JSONObject result = response.optJSONObject("result");
        if (result != null) {
            this.applyRights(result);
        }
        return result;
    }

    /**
     * Shared by login. It unwraps "result", stores the session id and connection info in
     * LoginInfo, applies the nested "right" object and then persists the login. A null response,
     * or one without "result", leaves LoginInfo unchanged and returns null.
     */
    private JSONObject requestLogin(final String path, final TreeMap treeMap) throws BugsApiException {
        final JSONObject response = this.requestSecureApi(path, treeMap);
        if (response == null) {
            return null;
        }
        final JSONObject result = response.optJSONObject("result");
        if (result != null) {
            // optString returns an empty string for a missing key, so a result without "coninfo"
            // still sets connectionInfo to "" rather than null. isLoggedIn would then report true.
            LoginInfo.msrl = result.optString("msrl");
            LoginInfo.connectionInfo = result.optString("coninfo");
            // The nested rights object may be absent; applyRights returns at once on null, which
            // keeps the previous adult, name-check and BGM values.
            this.applyRights(result.optJSONObject("right"));
            // Runs after msrl, connectionInfo and the rights are already in LoginInfo, so the save
            // sees the new values.
            this.preference.saveLoginInfo();
        }
        return result;
    }

    /**
     * Copies a rights object into LoginInfo: server clock offset, adult and name-check flags, and
     * the remaining BGM count. Missing sub-objects reset their flags to false or the count to 0,
     * while a missing current_time leaves the old offset in place.
     */
    private void applyRights(final JSONObject rights) {
        if (rights == null) {
            return;
        }
        final long currentTime = rights.optLong("current_time");
        // optLong gives 0 for a missing or non-numeric value, and the guard skips that case. For
        // example, a server current_time of 1,000,500 read at a local time of 1,000,000 stores an
        // offset of 500.
        if (currentTime > 0L) {
            // Offset between server time and local time
            LoginInfo.serverTimeOffset = currentTime - System.currentTimeMillis();
        }
        // Without a protect object, both adult and name_check fall back to false instead of
        // keeping earlier values.
        final JSONObject protect = rights.optJSONObject("protect");
        if (protect == null) {
            LoginInfo.isAdult = false;
            LoginInfo.isNameChecked = false;
        } else {
            LoginInfo.isAdult = protect.optBoolean("adult");
            LoginInfo.isNameChecked = protect.optBoolean("name_check");
        }
        // Without a bgm object the remaining count is set to 0 and the method ends. With one, a
        // missing count_remain also reads as 0 through optLong.
        final JSONObject bgm = rights.optJSONObject("bgm");
        if (bgm == null) {
            LoginInfo.bgmCountRemain = 0L;
            return;
        }
        LoginInfo.bgmCountRemain = bgm.optLong("count_remain");
    }

    /**
     * Reports a play event for a track, either in another user's jukebox or in a user album. The
     * flags are turned into lowercase y/n strings through toYn. bgm_yn is fixed at "y" and
     * visit_listen_yn at "N" whatever the caller passes. The lengths are sent as decimal strings.
     */
    public JSONObject postListenLog(final String targetKakaoUid, final long trackId, final long playLength, final long totalLength, final boolean isAccount, final boolean isListen, final boolean isSearch, final boolean isRadio, final String radioOption, final long radioStationId, final long userAlbumId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("track_id", String.valueOf(trackId));
        treeMap.put("user_album_id", String.valueOf(userAlbumId));
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("bgm_yn", "y");
        treeMap.put("visit_listen_yn", "N");
        treeMap.put("account_yn", this.toYn(isAccount));
        treeMap.put("search_yn", this.toYn(isSearch));
        treeMap.put("radio_yn", this.toYn(isRadio));
        // The radio option and station id are sent only when isRadio is true, so a non-radio call
        // omits both keys rather than sending blanks.
        if (isRadio) {
            treeMap.put("radio_opt", radioOption);
            // String concatenation turns the long into its decimal form. For example, 305 is sent
            // as "305".
            treeMap.put("radio_station_id", "" + radioStationId);
        }
        treeMap.put("listen_yn", toYn(isListen));
        treeMap.put("play_len", String.valueOf(playLength));
        treeMap.put("total_len", String.valueOf(totalLength));
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        // Goes through requestApi with 1, where most jukebox and album calls below pass 2.
        return this.requestApi(1, "/2/kakao/tracks/new/log/", treeMap);
    }

    /**
     * Opens a connection to the address and reads its Location header without following it. Any
     * malformed URL or I/O failure is swallowed and gives null. A response without that header
     * also gives null.
     */
    public String getRedirectLocation(final String address) {
        String location = null;
        try {
            final URL url = new URL(address);
            // setFollowRedirects is a static switch on HttpURLConnection, so after this call it
            // stays off for every connection the process opens later, not just this one. With
            // redirects off, the first response's Location header is available to read.
            HttpURLConnection.setFollowRedirects(false);
            final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            try {
                location = connection.getHeaderField("location");
            } finally {
                // The connection is disconnected even when reading the header throws; the outer
                // catch then returns null.
                connection.disconnect();
            }
        }
        catch (Exception ex) {}
        return location;
    }

    /**
     * Fetches a paged list under "/1/" plus the caller's path, so path must not start with a
     * slash. A size of "0" is replaced by "20". The realtime chart path also asks for
     * recommend_size 2. For example, path "charts/track/kakao_realtime" with size "0" requests
     * /1/charts/track/kakao_realtime with size 20 and recommend_size 2.
     */
    public JSONObject fetchList(final String path, final String page, final String size, final boolean hourly) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("page", page);
        if ("0".equals(size)) {
            treeMap.put("size", "20");
        }
        else {
            treeMap.put("size", size);
        }
        if (path.equals("charts/track/kakao_realtime")) {
            treeMap.put("recommend_size", "2");
        }
        // hourly chooses requestApiHourly; otherwise requestApiGetWithFlag is called with true.
        // Both use the same path and parameters.
        if (hourly) {
            return this.requestApiHourly(1, "/1/" + path, treeMap);
        }
        return this.requestApiGetWithFlag(1, "/1/" + path, treeMap, true);
    }

    /**
     * Requests the lyrics path for the track with no parameters through requestApiHourly, and
     * returns only the "result" object. It returns null when the response is null or has no
     * "result".
     */
    public JSONObject isTimeReached(final long trackId) throws BugsApiException {
        final JSONObject response = this.requestApiHourly(1, "/1/tracks/" + trackId + "/lyrics", null);
        if (response == null) {
            return null;
        }
        return response.optJSONObject("result");
    }

    public JSONObject addWishTrack(final String trackId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("track_id", trackId);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(1, "/1/kakao/wish/tracks/add", treeMap);
    }

    public JSONObject deleteWishTrack(final String trackId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("track_id", trackId);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(1, "/1/kakao/wish/tracks/delete", treeMap);
    }

    /**
     * Page, size and tracks_yn=N are sent only for ordinary theme ids. For "recommend" or any id
     * starting with "category", the map stays null and the request carries no query parameters.
     * For example, themeId "category3" requests /1/esalbums/themas/category3 without page or size.
     */
    public JSONObject getTheme(final String themeId, final String page, final String size) throws BugsApiException {
        TreeMap<String, String> treeMap = null;
        if (!themeId.equals("recommend") && !themeId.startsWith("category")) {
            treeMap = new TreeMap<String, String>();
            treeMap.put("page", page);
            treeMap.put("size", size);
            treeMap.put("tracks_yn", "N");
        }
        return this.requestApiHourly(1, "/1/esalbums/themas/" + themeId, treeMap);
    }

    /**
     * tracks_yn follows the flag in uppercase Y/N and asks for the current theme through
     * requestApiHourly.
     */
    public JSONObject getTodayTheme(final boolean withTracks) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("tracks_yn", withTracks ? "Y" : "N");
        return this.requestApiHourly(1, "/1/musicpd/theme/today", treeMap);
    }

    /**
     * Unlike getTodayTheme, tracksYn is passed through as the caller wrote it, so its case is the
     * caller's choice.
     */
    public JSONObject getTodayThemeList(final String page, final String size, final String tracksYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("tracks_yn", tracksYn);
        return this.requestApiHourly(1, "/1/musicpd/theme/today/list", treeMap);
    }

    /**
     * Both album lookups send no parameters and return the unwrapped "result", or null when the
     * response or "result" is missing.
     */
    public JSONObject getAlbum(final String albumId) throws BugsApiException {
        final JSONObject response = this.requestApiHourly(1, "/1/albums/" + albumId, null);
        if (response == null) {
            return null;
        }
        return response.optJSONObject("result");
    }

    public JSONObject getEsAlbum(final String albumId) throws BugsApiException {
        final JSONObject response = this.requestApiHourly(1, "/1/esalbums/" + albumId, null);
        if (response == null) {
            return null;
        }
        return response.optJSONObject("result");
    }

    /**
     * Returns the response body as a string from requestApiStringHourly instead of parsing it as
     * JSON.
     */
    public String getEssentialHtml(final String essentialId) throws BugsApiException {
        return this.requestApiStringHourly(1, "/1/musicpd/essential/html/" + essentialId, null);
    }

    /**
     * "popularity" selects the artist's popular-tracks path with page 1. Any other sortType is
     * placed as a path segment under the artist's albums, with tracks_yn=N. For example, artistId
     * "7" and sortType "release" request /1/artists/7/albums/release.
     */
    public JSONObject getArtistTracks(final String artistId, final String sortType, final String size) throws BugsApiException {
        if (sortType.equals("popularity")) {
            final TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("page", "1");
            treeMap.put("size", size);
            return this.requestApiHourly(1, String.format("/1/artists/%s/tracks/popularity", artistId), treeMap);
        }
        final TreeMap<String, String> treeMap2 = new TreeMap<String, String>();
        treeMap2.put("page", "1");
        treeMap2.put("size", size);
        treeMap2.put("tracks_yn", "N");
        return this.requestApiHourly(1, String.format("/1/artists/%s/albums/%s", artistId, sortType), treeMap2);
    }

    /**
     * Builds the one parameter set used both to fetch and to invalidate the friends list, so the
     * two calls send matching parameters for as long as connectionInfo is unchanged.
     */
    private TreeMap buildFriendsListParams() {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("tracks_yn", "N");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return treeMap;
    }

    /**
     * Friends list requests pass 2 to the helper. hourly picks requestApiHourly; otherwise
     * requestApiGetWithFlag is called with true.
     */
    public JSONObject getFriendsList(final boolean hourly) throws BugsApiException {
        final TreeMap treeMap = this.buildFriendsListParams();
        if (hourly) {
            return this.requestApiHourly(2, "/1/kakao/jukebox/friends/list", treeMap);
        }
        return this.requestApiGetWithFlag(2, "/1/kakao/jukebox/friends/list", treeMap, true);
    }

    /**
     * Passes the friends-list path, a fresh copy of the same parameters and the given time to
     * deleteStaleCache. logoutAndStamp calls it with the current clock before the session is
     * cleared.
     */
    public void refreshFriendsList(final long time) {
        this.deleteStaleCache("/1/kakao/jukebox/friends/list", this.buildFriendsListParams(), time);
    }

    /**
     * The keyword is URL-encoded here before it goes into the map. A keyword with spaces is
     * therefore already encoded when the request helper receives it.
     */
    public JSONObject searchSuggest(final String keyword) throws BugsApiException {
        final String encodedKeyword = urlEncode(keyword);
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("keyword", encodedKeyword);
        return this.requestApiHourly(1, "/1/search/suggest", treeMap);
    }

    /**
     * type is used twice: as the "type" parameter and as the last path segment. For example, type
     * "track" requests /1/search/track with type=track.
     */
    public JSONObject search(final String type, final String keyword, final int page, final int size) throws BugsApiException {
        final String encodedKeyword = urlEncode(keyword);
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("type", type);
        treeMap.put("keyword", encodedKeyword);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("page", Integer.toString(page));
        treeMap.put("size", Integer.toString(size));
        return this.requestApiGetWithFlag(1, "/1/search/" + type, treeMap, true);
    }

    /**
     * The story text is URL-encoded. trackId appears both as a parameter and inside the path.
     */
    public JSONObject writeJukeboxStory(final String trackId, final String story, final String kakaoStoryYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("track_id", trackId);
        treeMap.put("story", urlEncode(story));
        treeMap.put("kakao_story_yn", kakaoStoryYn);
        return requestApi(2, "/1/kakao/jukebox/tracks/" + trackId + "/story/write", treeMap);
    }

    /**
     * Deletes one comment on a track in the target user's jukebox. Both the track and comment ids
     * are placed in the path as well as in the parameters.
     */
    public JSONObject deleteJukeboxComment(final String targetKakaoUid, final String trackId, final String commentId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("track_id", trackId);
        treeMap.put("comment_id", commentId);
        return this.requestApi(2, "/2/kakao/jukebox/tracks/" + trackId + "/comment/" + commentId + "/delete", treeMap);
    }

    /**
     * The guestbook id is placed in the path and also sent as guestbook_id.
     */
    public JSONObject deleteGuestbook(final String targetKakaoUid, final String guestbookId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("guestbook_id", guestbookId);
        return this.requestApi(2, "/2/kakao/guestbook/" + guestbookId + "/delete", treeMap);
    }

    /**
     * trackIds is passed as given, without encoding; the new order is whatever sequence that
     * string holds.
     */
    public JSONObject reorderJukeboxTracks(final String trackIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("track_ids", trackIds);
        return this.requestApi(2, "/1/kakao/jukebox/tracks/list/modify/listorder", treeMap);
    }

    /**
     * action becomes the last path segment, so the caller picks the operation under
     * /2/kakao/jukebox/tracks/list/modify/.
     */
    public JSONObject modifyJukeboxTrackList(final String trackIds, final String targetKakaoUid, final String action) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("track_ids", trackIds);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        return this.requestApi(2, "/2/kakao/jukebox/tracks/list/modify/" + action, treeMap);
    }

    /**
     * visit_yn is "N" only when a signed-in user's own uid is requested. It is "Y" for any other
     * uid, and also whenever LoginInfo.userInfo is null, so before login even one's own jukebox
     * counts as a visit.
     */
    public JSONObject getJukeboxTracks(final String targetKakaoUid) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        if (LoginInfo.userInfo != null && targetKakaoUid.equals(LoginInfo.userInfo.uid)) {
            treeMap.put("visit_yn", "N");
        }
        else {
            treeMap.put("visit_yn", "Y");
        }
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/1/kakao/jukebox/tracks/list", treeMap);
    }

    /**
     * tracks_yn follows the flag. This is a plain GET with no paging, while the main-screen
     * variant below asks for page 1 of size 100.
     */
    public JSONObject getFavoriteFriends(final boolean withTracks) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("tracks_yn", withTracks ? "Y" : "N");
        return this.requestApiGet(2, "/2/kakao/favorite/friends/list", treeMap);
    }

    public JSONObject getFavoriteFriendsMain(final boolean withTracks) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("tracks_yn", withTracks ? "Y" : "N");
        treeMap.put("page", "1");
        treeMap.put("size", "100");
        return this.requestApiGet(2, "/2/kakao/jukebox/main/favorite/friends/list", treeMap);
    }

    /**
     * Adding and deleting a favourite both go through requestApiGet, not requestApi, and differ
     * only in the final path segment.
     */
    public JSONObject addFavoriteFriend(final String targetKakaoUid) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("device_id", getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return requestApiGet(2, "/1/kakao/favorite/friends/add", treeMap);
    }

    public JSONObject deleteFavoriteFriend(final String targetKakaoUid) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("device_id", getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return requestApiGet(2, "/1/kakao/favorite/friends/delete", treeMap);
    }

    /**
     * Calls the quit endpoint through requestSecureApi and returns the whole response, not an
     * unwrapped "result". The session is not cleared here; that is left to the caller, for example
     * through logoutAndStamp.
     */
    public JSONObject withdraw() throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        JSONObject response = requestSecureApi("/1/kakao/quit", treeMap);
        if (response == null) {
            response = null;
        }
        return response;
    }

    /**
     * Target uids and the message are URL-encoded, while trackId is sent as given. share_type is
     * fixed to TALK.
     */
    public JSONObject shareJukebox(final String targetKakaoUids, final String trackId, final String message) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uids", this.urlEncode(targetKakaoUids));
        treeMap.put("track_id", trackId);
        treeMap.put("message", this.urlEncode(message));
        treeMap.put("share_type", "TALK");
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/1/kakao/share/jukebox", treeMap);
    }

    /**
     * Shares a user album rather than a single track. Encoding is the same as shareJukebox, but no
     * share_type is sent.
     */
    public JSONObject shareJukeboxAlbum(final String targetKakaoUids, final String userAlbumId, final String message) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uids", this.urlEncode(targetKakaoUids));
        treeMap.put("user_album_id", userAlbumId);
        treeMap.put("message", this.urlEncode(message));
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/share/jukebox/album", treeMap);
    }

    /**
     * Posts a jukebox story with story_type JUKEBOX and background=Y. Only the message is encoded;
     * trackIds is sent as given.
     */
    public JSONObject shareStory(final String jukeboxId, final String trackIds, final String message) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("jukebox_id", jukeboxId);
        treeMap.put("story_type", "JUKEBOX");
        treeMap.put("track_ids", trackIds);
        treeMap.put("message", this.urlEncode(message));
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("background", "Y");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/1/kakao/share/story", treeMap);
    }

    /**
     * Shares a user album as a story with background=Y, through the version-2 path and with no
     * story_type.
     */
    public JSONObject shareStoryAlbum(final String jukeboxId, final String userAlbumId, final String message) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("jukebox_id", jukeboxId);
        treeMap.put("user_album_id", userAlbumId);
        treeMap.put("message", this.urlEncode(message));
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("background", "Y");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/share/story/album", treeMap);
    }

    /**
     * Both the recipient list and the message are URL-encoded before sending.
     */
    public JSONObject inviteFriends(final String targetKakaoUids, final String message) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uids", this.urlEncode(targetKakaoUids));
        treeMap.put("message", this.urlEncode(message));
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/1/kakao/share/invite", treeMap);
    }

    public JSONObject getNews() throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/news", treeMap);
    }

    /**
     * Jukebox list with tracks_yn=N. hourly picks requestApiHourly; otherwise
     * requestApiGetWithFlag with true.
     */
    public JSONObject getJukeboxList(final boolean hourly) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("tracks_yn", "N");
        if (hourly) {
            return this.requestApiHourly(2, "/1/kakao/jukebox/list", treeMap);
        }
        return this.requestApiGetWithFlag(2, "/1/kakao/jukebox/list", treeMap, true);
    }

    /**
     * Both id lists are URL-encoded and sent through requestSecureGet, the only use of that helper
     * here.
     */
    public JSONObject checkBuy(final String targetIds, final String trackIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_ids", this.urlEncode(trackIds));
        treeMap.put("target_ids", this.urlEncode(targetIds));
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestSecureGet("/1/kakao/buy/check", treeMap);
    }

    /**
     * Starts the SDK's check with 19 and TorbeTroLevel.OWN_IDENTIFY and returns at once; the
     * outcome arrives on the handler. On success, account auth is recorded and the rights are
     * reloaded before the listener is told. On failure, the listener is told right away. A null
     * listener is allowed on both paths.
     */
    public void checkAge(final Activity activity, final AgeResponseListener listener) {
        final KakaoResponseHandler kakaoResponseHandler = new KakaoResponseHandler(activity) {
            @Override
            protected void onSuccess(final int httpStatus, final int kakaoStatus, final JSONObject response) {
                // The account-auth mark is written before the rights task starts, so it is already
                // stored when that task runs.
                KakaoApi.this.preference.setAccountAuth();
                // Reload the rights before reporting success
                final RightsTask task = new RightsTask(activity);
                task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener<JSONObject>() {
                    @Override
                    public void onPostExecute(final JSONObject result) {
                        if (listener != null) {
                            listener.onAgeVerified();
                        }
                    }
                });
                // The task is started with an empty argument array.
                task.execute(new String[0]);
            }

            @Override
            protected void onFailure(final int httpStatus, final int kakaoStatus, final JSONObject response) {
                if (listener != null) {
                    listener.onAgeVerifyFailed();
                }
            }
        };
        // Building the client here also registers the token listener if this is the first SDK use.
        final KakaoTalk kakaoTalk = getKakaoTalk(activity);
        kakaoTalk.checkTorbeTro(activity, kakaoResponseHandler, 19, TorbeTroLevel.OWN_IDENTIFY);
    }

    /**
     * Banners send no connection_info, but they do send target_version 1 and app_nm kakaomusic.
     * Only the "result" object is returned, or null.
     */
    public JSONObject getBanners(final String subCategory) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("sub_category", subCategory);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("target_version", "1");
        treeMap.put("app_nm", "kakaomusic");
        final JSONObject response = this.requestApiGet(1, "/1/banners", treeMap);
        if (response == null) {
            return null;
        }
        return response.optJSONObject("result");
    }

    /**
     * The last seen notice id is sent as a decimal string. requestApiGetWithFlag is called with
     * true, and the unwrapped "result" is returned.
     */
    public JSONObject getNoticeCount(final int lastNoticeId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("last_notice_id", String.valueOf(lastNoticeId));
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        final JSONObject response = this.requestApiGetWithFlag(1, "/1/kakao/notice/count", treeMap, true);
        if (response == null) {
            return null;
        }
        return response.optJSONObject("result");
    }

    /**
     * Same unwrapping as getNoticeCount, but through requestApiGet with no flag.
     */
    public JSONObject getEvents() throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        final JSONObject response = this.requestApiGet(1, "/1/kakao/notice/event", treeMap);
        if (response == null) {
            return null;
        }
        return response.optJSONObject("result");
    }

    /**
     * Posts the intro story for one track with background=Y; the track id is sent only as a
     * parameter.
     */
    public JSONObject shareStoryIntro(final String trackId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("background", "Y");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/1/kakao/share/story/intro/music", treeMap);
    }

    /**
     * Settings are read and written through requestApiGet. The update sends all five yes/no values
     * as given, so each call replaces all of them.
     */
    public JSONObject getUserSettings() throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/1/kakao/user/settings/get", treeMap);
    }

    public JSONObject updateUserSettings(final String randomVisitYn, final String visitListenYn, final String currListenOpenYn, final String starNewsYn, final String displayStoryYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("random_visit_yn", randomVisitYn);
        treeMap.put("visit_listen_yn", visitListenYn);
        treeMap.put("curr_listen_open_yn", currListenOpenYn);
        treeMap.put("star_news_yn", starNewsYn);
        treeMap.put("display_story_yn", displayStoryYn);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/1/kakao/user/settings/update", treeMap);
    }

    /**
     * Removing and adding a listening friend both place trackId in the path. Removing also names
     * both the jukebox owner and the uid to drop.
     */
    public JSONObject deleteListenFriend(final String trackId, final String jukeboxKakaoUid, final String deleteKakaoUid) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("jukebox_kakao_uid", jukeboxKakaoUid);
        treeMap.put("delete_kakao_uid", deleteKakaoUid);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/1/kakao/jukebox/tracks/" + trackId + "/listen/friends/delete", treeMap);
    }

    public JSONObject addListenFriend(final String trackId, final String jukeboxKakaoUid) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("jukebox_kakao_uid", jukeboxKakaoUid);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/1/kakao/jukebox/tracks/" + trackId + "/listen/friends/add", treeMap);
    }

    /**
     * Fetches page 1 of the star list with a fixed size of 50.
     */
    public JSONObject getStarList() throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("page", "1");
        treeMap.put("size", "50");
        return this.requestApiGet(2, "/1/kakao/jukebox/star/list", treeMap);
    }

    /**
     * menuId is placed in the path; the result is unwrapped like getBanners.
     */
    public JSONObject getMenu(final String menuId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        final JSONObject response = this.requestApiGet(1, "/1/menus/" + menuId, treeMap);
        if (response == null) {
            return null;
        }
        return response.optJSONObject("result");
    }

    /**
     * Shares one track to the talk profile through requestApi with 2.
     */
    public JSONObject shareTalkProfile(final String trackId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/1/kakao/share/talk/profile", treeMap);
    }

    /**
     * Sends only target_kakao_uid, with no device or session fields. The track id goes into the
     * path.
     */
    public JSONObject getBgmCache(final String targetKakaoUid, final String trackId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        return this.requestApiGet(1, "/2/kakao/tracks/" + trackId + "/bgm/android/cache", treeMap);
    }

    /**
     * Fetches the target user's jukebox profile. hourly picks requestApiHourly; otherwise a plain
     * requestApiGet, not the flagged variant.
     */
    public JSONObject parseResponse(final String targetKakaoUid, final boolean hourly) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        if (hourly) {
            return this.requestApiHourly(2, "/2/kakao/jukebox/profile", treeMap);
        }
        return this.requestApiGet(2, "/2/kakao/jukebox/profile", treeMap);
    }

    /**
     * Paged track list for a jukebox. visit_friends_size is passed through with page and size as
     * given.
     */
    public JSONObject getJukeboxTrackList(final String targetKakaoUid, final String page, final String size, final String visitFriendsSize) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("visit_friends_size", visitFriendsSize);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/jukebox/tracks/list", treeMap);
    }

    /**
     * Paged activity list for the target user's music room.
     */
    public JSONObject getMusicRoomList(final String targetKakaoUid, final String page, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/activity/musicroom/list", treeMap);
    }

    /**
     * The activity id appears both in the path and as a parameter.
     */
    public JSONObject deleteMusicRoom(final String activityId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("activity_id", activityId);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/activity/musicroom/" + activityId + "/delete", treeMap);
    }

    /**
     * likeYn is passed as given to filter the listen history.
     */
    public JSONObject getListenList(final String targetKakaoUid, final String page, final String size, final String likeYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("like_yn", likeYn);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/activity/listen/list", treeMap);
    }

    /**
     * The wish list passes 1 to requestApiGet, while the other activity lists here pass 2.
     */
    public JSONObject getWishList(final String targetKakaoUid, final String page, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(1, "/2/kakao/wish/tracks/list", treeMap);
    }

    public JSONObject getRecommendList(final String targetKakaoUid, final String page, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/recommend/list", treeMap);
    }

    /**
     * Both simple track lists use requestApi, not the GET helper. The album variant also places
     * the album id in the path.
     */
    public JSONObject getSimpleJukeboxTracks(final String targetKakaoUid) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/jukebox/tracks/list/simple", treeMap);
    }

    public JSONObject getSimpleAlbumTracks(final String targetKakaoUid, final String userAlbumId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("user_album_id", userAlbumId);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/" + userAlbumId + "/tracks/list/simple", treeMap);
    }

    /**
     * Loads comments on a track, starting from trackCommentId, with the given size.
     */
    public JSONObject getNewCommentList(final String targetKakaoUid, final String trackId, final String trackCommentId, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("track_comment_id", trackCommentId);
        treeMap.put("size", size);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/jukebox/tracks/" + trackId + "/comment/new/list", treeMap);
    }

    /**
     * Pages through friends who listened to the track in the target user's jukebox.
     */
    public JSONObject getListenFriends(final String trackId, final String targetKakaoUid, final String page, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/1/kakao/jukebox/tracks/" + trackId + "/listen/friends", treeMap);
    }

    /**
     * requestApiGetWithFlag is called with true. The track id is both the final path segment and a
     * parameter.
     */
    public JSONObject getTrackListeners(final String trackId, final String targetKakaoUid, final String listenFriendsSize, final String visitWriteYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("listen_friends_size", listenFriendsSize);
        treeMap.put("visit_write_yn", visitWriteYn);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGetWithFlag(2, "/2/kakao/jukebox/tracks/" + trackId, treeMap, true);
    }

    /**
     * Like and dislike both use requestApiWithFlag with true. status is fixed to "like" or
     * "dislike", and only like sends a like_type.
     */
    public JSONObject likeTrack(final String trackId, final String targetKakaoUid, final String likeType) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("like_type", likeType);
        treeMap.put("status", "like");
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiWithFlag(2, "/2/kakao/jukebox/tracks/" + trackId + "/like", treeMap, true);
    }

    public JSONObject dislikeTrack(final String trackId, final String targetKakaoUid) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_id", trackId);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("status", "dislike");
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiWithFlag(2, "/2/kakao/jukebox/tracks/" + trackId + "/dislike", treeMap, true);
    }

    /**
     * prev_kakao_uid is added only when non-empty, so null and "" both leave the key out. The
     * comment text is URL-encoded; secretYn is sent as given.
     */
    public JSONObject writeJukeboxComment(final String targetKakaoUid, final String prevKakaoUid, final String trackId, final String comment, final String secretYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        if (!TextUtils.isEmpty(prevKakaoUid)) {
            treeMap.put("prev_kakao_uid", prevKakaoUid);
        }
        treeMap.put("track_id", trackId);
        treeMap.put("comment", this.urlEncode(comment));
        treeMap.put("secret_yn", secretYn);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/jukebox/tracks/" + trackId + "/comment/write", treeMap);
    }

    /**
     * Fetches the simple album list for the target user.
     */
    public JSONObject getAlbumList(final String targetKakaoUid) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/user/albums/list/simple", treeMap);
    }

    /**
     * Title and story are URL-encoded; the track list and the story flag are sent as given.
     */
    public JSONObject createAlbum(final String albumTitle, final String albumStory, final String trackIds, final String kakaoStoryYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("album_title", this.urlEncode(albumTitle));
        treeMap.put("album_story", this.urlEncode(albumStory));
        treeMap.put("track_ids", trackIds);
        treeMap.put("kakao_story_yn", kakaoStoryYn);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/create", treeMap);
    }

    /**
     * Every field is sent on each call, whatever the *_update_yn flags say, so the title and story
     * are encoded even when their flag does not ask for an update. The album id goes only into the
     * path, not the parameters.
     */
    public JSONObject modifyAlbum(final String userAlbumId, final String titleUpdateYn, final String albumTitle, final String storyUpdateYn, final String albumStory, final String trackUpdateYn, final String trackIds, final String kakaoStoryYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("title_update_yn", titleUpdateYn);
        treeMap.put("album_title", this.urlEncode(albumTitle));
        treeMap.put("story_update_yn", storyUpdateYn);
        treeMap.put("album_story", this.urlEncode(albumStory));
        treeMap.put("track_update_yn", trackUpdateYn);
        treeMap.put("track_ids", trackIds);
        treeMap.put("kakao_story_yn", kakaoStoryYn);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/" + userAlbumId + "/modify", treeMap);
    }

    /**
     * Deleting and reordering albums send the same parameter set and differ only in the last path
     * segment.
     */
    public JSONObject deleteAlbums(final String userAlbumIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_album_ids", userAlbumIds);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/modify/delete", treeMap);
    }

    public JSONObject reorderAlbums(final String userAlbumIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_album_ids", userAlbumIds);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/modify/listorder", treeMap);
    }

    /**
     * status is both a parameter and the final path segment, so it picks the endpoint under
     * /2/kakao/user/albums/modify/.
     */
    public JSONObject setAlbumStatus(final String userAlbumIds, final String status) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_album_ids", userAlbumIds);
        treeMap.put("status", status);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/modify/" + status, treeMap);
    }

    /**
     * Adding, deleting and reordering album tracks send the same parameters and differ only in the
     * path suffix after the album id.
     */
    public JSONObject addAlbumTracks(final String userAlbumId, final String trackIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_album_id", userAlbumId);
        treeMap.put("track_ids", trackIds);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/" + userAlbumId + "/tracks/add", treeMap);
    }

    public JSONObject deleteAlbumTracks(final String userAlbumId, final String trackIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_album_id", userAlbumId);
        treeMap.put("track_ids", trackIds);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/" + userAlbumId + "/tracks/delete", treeMap);
    }

    public JSONObject reorderAlbumTracks(final String userAlbumId, final String trackIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_album_id", userAlbumId);
        treeMap.put("track_ids", trackIds);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/albums/" + userAlbumId + "/tracks/modify/listorder", treeMap);
    }

    /**
     * Deleting and restoring jukebox tracks use the same parameters on two different paths.
     */
    public JSONObject deleteJukeboxTracks(final String trackIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_ids", trackIds);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/jukebox/tracks/delete", treeMap);
    }

    public JSONObject restoreJukeboxTracks(final String trackIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("track_ids", trackIds);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/jukebox/tracks/restore", treeMap);
    }

    /**
     * Lists deleted tracks from page 1 with a fixed size of 100 through requestApi.
     */
    public JSONObject getDeletedJukeboxTracks() throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("page", "1");
        treeMap.put("size", "100");
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/jukebox/tracks/delete/list", treeMap);
    }

    /**
     * Album info and album tracks both place the album id in the path and also send it as
     * user_album_id.
     */
    public JSONObject getAlbumInfo(final String targetKakaoUid, final String userAlbumId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("user_album_id", userAlbumId);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/user/albums/" + userAlbumId + "/info", treeMap);
    }

    public JSONObject getAlbumTracks(final String targetKakaoUid, final String userAlbumId, final String visitFriendsSize, final String page, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("user_album_id", userAlbumId);
        treeMap.put("visit_friends_size", visitFriendsSize);
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/user/albums/" + userAlbumId + "/tracks/list", treeMap);
    }

    /**
     * Paged list of the target user's albums.
     */
    public JSONObject getAlbumsByUser(final String targetKakaoUid, final String page, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/user/albums/list", treeMap);
    }

    /**
     * guestbookId is sent with the size, so paging follows that id rather than a page number.
     */
    public JSONObject getGuestbookList(final String targetKakaoUid, final String guestbookId, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("guestbook_id", guestbookId);
        treeMap.put("size", size);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApiGet(2, "/2/kakao/guestbook/list", treeMap);
    }

    /**
     * Same rule as writeJukeboxComment: prev_kakao_uid is sent only when non-empty, and the
     * comment text is URL-encoded.
     */
    public JSONObject writeGuestbook(final String targetKakaoUid, final String prevKakaoUid, final String comment, final String secretYn) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("target_kakao_uid", targetKakaoUid);
        if (!TextUtils.isEmpty(prevKakaoUid)) {
            treeMap.put("prev_kakao_uid", prevKakaoUid);
        }
        treeMap.put("comment", this.urlEncode(comment));
        treeMap.put("secret_yn", secretYn);
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/guestbook/write", treeMap);
    }

    /**
     * The message and background updates share one endpoint. The opposite Y/N flags tell the
     * server which field to apply, and only the field being changed is sent.
     */
    public JSONObject updateJukeboxMessage(final String message) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("jukebox_message", this.urlEncode(message));
        treeMap.put("message_update_yn", "Y");
        treeMap.put("background_update_yn", "N");
        return this.requestApi(2, "/2/kakao/jukebox/profile/update", treeMap);
    }

    public JSONObject updateJukeboxBackground(final String background) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        treeMap.put("jukebox_background", this.urlEncode(background));
        treeMap.put("message_update_yn", "N");
        treeMap.put("background_update_yn", "Y");
        return this.requestApi(2, "/2/kakao/jukebox/profile/update", treeMap);
    }

    /**
     * Fetches only 2 entries with tracks_yn=N. hourly picks requestApiHourly; otherwise
     * requestApiGetWithFlag with true.
     */
    public JSONObject getStarListMain(final boolean hourly) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("size", "2");
        treeMap.put("tracks_yn", "N");
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        if (hourly) {
            return this.requestApiHourly(2, "/2/kakao/jukebox/main/star/list", treeMap);
        }
        return this.requestApiGetWithFlag(2, "/2/kakao/jukebox/main/star/list", treeMap, true);
    }

    /**
     * Asks for a fixed size of 55 and branches on hourly the same way as getStarListMain.
     */
    public JSONObject getRandomList(final boolean hourly) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("size", "55");
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        if (hourly) {
            return this.requestApiHourly(2, "/2/kakao/jukebox/random/list", treeMap);
        }
        return this.requestApiGetWithFlag(2, "/2/kakao/jukebox/random/list", treeMap, true);
    }

    /**
     * Only desc is URL-encoded; trackIds is sent as given.
     */
    public JSONObject insertRecommend(final String targetKakaoUid, final String trackIds, final String desc) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("track_ids", trackIds);
        treeMap.put("desc", this.urlEncode(desc));
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/recommend/insert", treeMap);
    }

    /**
     * recommendDelStr is sent as given.
     */
    public JSONObject deleteRecommend(final String recommendDelStr) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("recommend_del_str", recommendDelStr);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/recommend/delete", treeMap);
    }

    /**
     * Checks one track for the target user through requestApi.
     */
    public JSONObject checkRecommend(final String targetKakaoUid, final String trackId) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("track_id", trackId);
        treeMap.put("target_kakao_uid", targetKakaoUid);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/recommend/check", treeMap);
    }

    /**
     * Received and sent gift lists share parameters and differ only in the path.
     */
    public JSONObject getReceivedGifts(final String page, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/gift/receive/list", treeMap);
    }

    public JSONObject getSentGifts(final String page, final String size) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("page", page);
        treeMap.put("size", size);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(2, "/2/kakao/user/gift/send/list", treeMap);
    }

    /**
     * Passes 1 to requestApi, like the other catalogue calls, and sends trackIds as given.
     */
    public JSONObject getNoLimitLists(final String trackIds) throws BugsApiException {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("device_id", this.getDeviceId());
        treeMap.put("device_model", "android");
        treeMap.put("track_ids", trackIds);
        treeMap.put("connection_info", LoginInfo.connectionInfo);
        return this.requestApi(1, "/1/tracks/noLimit/lists", treeMap);
    }

    /**
     * Callback for checkAge. onAgeVerified fires after the rights reload finishes, and
     * onAgeVerifyFailed fires when the SDK handler reports failure.
     */
    public interface AgeResponseListener {
        void onAgeVerified();

        void onAgeVerifyFailed();
    }
}
