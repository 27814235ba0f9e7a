/*
 * Every call goes through send, which builds a query that starts with api_key from a sorted
 * parameter map, then sends it by GET or POST and returns the raw body. toJson turns that body
 * into a JSONObject or a BugsApiException. The hourly variants first ask readCache, which needs a
 * KakaoDb row whose due time is still ahead and the body file on disk. On a miss they fetch the
 * body and storeCache it with a due time one hour ahead. The cache key joins apiType, path and the
 * same query text, so equal parameters always map to the same file.
 */
package com.kakao.music.api.base;

import android.content.Context;
import android.text.TextUtils;

import com.kakao.music.api.KakaoDb;
import com.kakao.music.api.KakaoDbApiCache;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.config.KakaoConfig;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The old music API over HTTP: a call is a path under the API host with its parameters (and the
 * app's api_key), sent as a GET query or a POST form; the answer is JSON whose ret_code is 0 on
 * success. Any other ret_code, an HTTP error or a body that isn't JSON raises BugsApiException
 * (with the server's body when there is one). The "hourly" calls keep their answer on disk for an
 * hour (the due time of each call in KakaoDb's api_cache_info table); the "WithFlag" calls fetch
 * afresh and, with the flag, store the answer as that call's cached one. The apiType (1 for the
 * catalog, 2 for a member's own data) keeps the cached answers of the two apart. The QA setting of
 * the debug API (2) sends every call to the QA hosts.
 */
public abstract class BaseApi {

    private static final String TAG = "BaseApi";

    public static final String API_HOST = "http://api.example";
    public static final String SECURE_API_HOST = "https://api.example";
    public static final String QA_API_HOST = "http://qa-api.example";
    /** The host of the member calls that are built as plain URLs (the listen request). */
    public static final String kakaoApiUrl = API_HOST;
    /**
     * Base of the web page addresses below; unlike the API calls, these do not follow the debug
     * API setting.
     */
    public static final String WEB_HOST = "http://m.example";

    public static final String noticeWebUrl = WEB_HOST + "/notice";
    public static final String helpWebUrl = WEB_HOST + "/help";
    public static final String termsWebUrl = WEB_HOST + "/terms";
    public static final String agreeWebUrl = WEB_HOST + "/terms/agree";
    public static final String payTermsWebUrl = WEB_HOST + "/terms/pay";
    public static final String privacyPolicyUrl = WEB_HOST + "/privacy";
    public static final String safeguardUrl = WEB_HOST + "/safeguard";
    public static final String operationPolicyUrl = WEB_HOST + "/policy/operation";
    public static final String privacyPolicyMirrorUrl = WEB_HOST + "/policy/privacy";
    public static final String mailUrl = "http://mail.example/m/mail";

    /**
     * One hour in milliseconds, 60 × 60 × 1000 = 3,600,000, added to the current time as a stored
     * answer's due time.
     */
    private static final long HOUR = 60L * 60L * 1000L;

    protected final Context context;

    protected BaseApi(Context context) {
        this.context = context;
    }

    /**
     * A null value encodes to "", so a null parameter is sent as "key="; encoding is form style,
     * so "a b&c" becomes "a+b%26c". Java always supports UTF-8, so the raw-value fallback only
     * satisfies the checked exception.
     */
    public String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    protected JSONObject requestApi(int apiType, String path, TreeMap<String, String> params) throws BugsApiException {
        return toJson(send(host() + path, params, true));
    }

    protected JSONObject requestApiGet(int apiType, String path, TreeMap<String, String> params) throws BugsApiException {
        return toJson(send(host() + path, params, false));
    }

    /**
     * toJson runs before storing, so a body that is not JSON or has a non-zero ret_code throws and
     * is never stored as the cached answer.
     */
    protected JSONObject requestApiWithFlag(int apiType, String path, TreeMap<String, String> params, boolean store) throws BugsApiException {
        String body = send(host() + path, params, true);
        JSONObject json = toJson(body);
        if (store) {
            storeCache(apiType, path, params, body);
        }
        return json;
    }

    protected JSONObject requestApiGetWithFlag(int apiType, String path, TreeMap<String, String> params, boolean store) throws BugsApiException {
        String body = send(host() + path, params, false);
        JSONObject json = toJson(body);
        if (store) {
            storeCache(apiType, path, params, body);
        }
        return json;
    }

    /**
     * A hit costs no network, but the stored text is parsed again on every read; a miss is always
     * fetched with GET.
     */
    protected JSONObject requestApiHourly(int apiType, String path, TreeMap<String, String> params) throws BugsApiException {
        String cached = readCache(apiType, path, params);
        if (cached != null) {
            return toJson(cached);
        }
        String body = send(host() + path, params, false);
        JSONObject json = toJson(body);
        storeCache(apiType, path, params, body);
        return json;
    }

    /** The hourly-cached body as text (an HTML page). */
    protected String requestApiStringHourly(int apiType, String path, TreeMap<String, String> params) throws BugsApiException {
        // The body is not passed through toJson, so any body that arrives with a status below 400
        // is stored and returned unchanged.
        String cached = readCache(apiType, path, params);
        if (cached != null) {
            return cached;
        }
        String body = send(host() + path, params, false);
        storeCache(apiType, path, params, body);
        return body;
    }

    /**
     * The secure calls bypass the cache entirely, reading and storing nothing.
     */
    protected JSONObject requestSecureApi(String path, TreeMap<String, String> params) throws BugsApiException {
        return toJson(send(secureHost() + path, params, true));
    }

    protected JSONObject requestSecureGet(String path, TreeMap<String, String> params) throws BugsApiException {
        return toJson(send(secureHost() + path, params, false));
    }

    /** Drops the cached answer of a call, so its next hourly read asks the server; due from time. */
    protected void deleteStaleCache(String path, TreeMap<String, String> params, long time) {
        // Both apiTypes are cleared because the caller gives none. Deleting the file already makes
        // readCache miss, and the due time is set to time as well. With no database, only the
        // files are removed.
        for (int apiType = 1; apiType <= 2; apiType++) {
            String key = cacheKey(apiType, path, params);
            cacheFile(key).delete();
            KakaoDb db = KakaoDb.getInstance(context);
            if (db != null) {
                db.getApiCache().updateNextDate(key, time);
            }
        }
    }

    /**
     * The preference is read on every call, so a change of the debug API applies from the next
     * request.
     */
    private String host() {
        return KakaoPreference.getInstance(context).getDebugApi() == 2 ? QA_API_HOST : API_HOST;
    }

    private String secureHost() {
        return KakaoPreference.getInstance(context).getDebugApi() == 2 ? QA_API_HOST : SECURE_API_HOST;
    }

    /**
     * api_key always comes first, then the parameters in TreeMap key order: {b=2, a=1} gives
     * "api_key=K&a=1&b=2" whatever the insertion order. This keeps cache keys stable.
     */
    private String query(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder("api_key=").append(urlEncode(KakaoConfig.getApiKey()));
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append('&').append(urlEncode(e.getKey())).append('=').append(urlEncode(e.getValue()));
            }
        }
        return sb.toString();
    }

    /**
     * The query is built once and used either as the URL suffix for GET or as the form body for
     * POST.
     */
    private String send(String url, TreeMap<String, String> params, boolean post) throws BugsApiException {
        String query = query(params);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
            // Up to 15 s to connect and 30 s for each read; running out raises an IOException,
            // handled below.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body must be written before getResponseCode, which completes the request and
                // waits for the status.
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // For a status of 400 or more, HttpURLConnection's getInputStream throws, so the error
            // stream is read; it can be null, which gives an empty body.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = in == null ? "" : read(in);
            if (status >= 400) {
                // The HTTP status becomes the exception code; parse yields null when the error
                // body is not JSON, so the exception then carries no server object.
                throw new BugsApiException(status, "HTTP " + status + " " + url, parse(body));
            }
            return body;
        } catch (IOException e) {
            Log.warn(TAG, "request failed " + url + ": " + e.getMessage());
            throw new BugsApiException(-1, e.getMessage());
        } finally {
            // Runs on success and on every exception, releasing the connection each time.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns null instead of throwing, so send can attach an error body only when it parses,
     * while toJson decides that a non-JSON answer fails.
     */
    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject toJson(String body) throws BugsApiException {
        JSONObject json = parse(body);
        if (json == null) {
            throw new BugsApiException(-1, "not a JSON answer");
        }
        // optInt gives 0 when ret_code is missing, so an object without it counts as success. For
        // ret_code 201, the message is ret_detail_msg, or ret_msg when the detail is absent.
        int retCode = json.optInt("ret_code");
        if (retCode != 0) {
            throw new BugsApiException(retCode, json.optString("ret_detail_msg", json.optString("ret_msg")), json);
        }
        return json;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // in.read returns -1 at end of stream, ending the loop; the bytes are decoded as UTF-8
        // only once at the end, so multi-byte characters split across buffers stay intact.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private String cacheKey(int apiType, String path, TreeMap<String, String> params) {
        // For apiType 1, path "/chart" and {a=1} the key is "1:/chart?api_key=K&a=1", so a change
        // of API key also changes every key.
        return apiType + ":" + path + "?" + query(params);
    }

    private File cacheFile(String key) {
        File dir = new File(context.getCacheDir(), "api");
        dir.mkdirs();
        try {
            // The hex MD5 of the key is a 32-character name with no '/' or '?' in it. If the
            // digest fails, the key's hashCode is used as the name instead.
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder name = new StringBuilder();
            for (byte b : md.digest(key.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    private String readCache(int apiType, String path, TreeMap<String, String> params) {
        KakaoDb db = KakaoDb.getInstance(context);
        if (db == null) {
            return null;
        }
        String key = cacheKey(apiType, path, params);
        KakaoDbApiCache.ApiCacheInfo info = db.getApiCache().getApiCacheInfo(key);
        File file = cacheFile(key);
        // A missing row, a due time at or before now, or a missing file each count as a miss; the
        // caller then fetches from the server.
        if (info == null || info.nextDate <= System.currentTimeMillis() || !file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                return read(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // An unreadable file is treated as a miss, not an error.
            return null;
        }
    }

    private void storeCache(int apiType, String path, TreeMap<String, String> params, String body) {
        KakaoDb db = KakaoDb.getInstance(context);
        // An empty body is not stored; without a database nothing is stored, because readCache
        // needs the row to use the file.
        if (db == null || TextUtils.isEmpty(body)) {
            return;
        }
        String key = cacheKey(apiType, path, params);
        try {
            FileOutputStream out = new FileOutputStream(cacheFile(key));
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Returns before touching the due time when the file cannot be written.
            return;
        }
        long next = System.currentTimeMillis() + HOUR;
        // A result of 0 is taken to mean no row exists yet for this key, so one is inserted with
        // the same due time; together the two calls update the row or create it.
        if (db.getApiCache().updateNextDate(key, next) == 0) {
            db.getApiCache().insertApiCacheInfo(key, next);
        }
    }
}
