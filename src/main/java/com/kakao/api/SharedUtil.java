/*
 * Wraps one SharedPreferences file, named from a namespace, as a process-wide singleton for SDK
 * strings, the cached friend list, domain and authorization code. init must run before
 * getInstance. The preferences and a single editor are created lazily and then reused by every
 * save, which commits at once.
 */
package com.kakao.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedUtil {

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private String namespace;

    private static volatile SharedUtil instance;

    /**
     * Only the first call builds the instance. Later calls return it unchanged, even with a
     * different namespace. The application context is kept, so the singleton does not hold an
     * Activity.
     */
    public static SharedUtil init(Context context, String namespace) {
        if (instance == null) {
            synchronized (SharedUtil.class) {
                if (instance == null) {
                    instance = new SharedUtil(context.getApplicationContext(), namespace);
                }
            }
        }
        return instance;
    }

    private SharedUtil(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
    }

    /**
     * Returns null, after logging an error, if init was never called, so callers then fail on
     * first use.
     */
    public static SharedUtil getInstance() {
        if (instance == null) {
            Logger.getInstance().error("SharedPreference not initialized.");
        }
        return instance;
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public boolean saveString(String key, String value) {
        return getEditor().putString(key, value).commit();
    }

    public String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public boolean clear() {
        return getEditor().clear().commit();
    }

    /**
     * The JSON text and its save time in milliseconds go in one commit, so both are written
     * together.
     */
    public boolean saveFriends(JSONObject friendsJson) {
        return getEditor()
                .putString("Friend_1.1.8", friendsJson.toString())
                .putLong("FriendListUpdatedAt_1.1.8", System.currentTimeMillis())
                .commit();
    }

    public boolean saveDomain(String sdkDomain) {
        return getEditor()
                .putString("Domain_1.1.8", sdkDomain)
                .commit();
    }

    public boolean saveAuthorizationCode(String authorizationCode) {
        return getEditor().putString("AuthorizationCode", authorizationCode)
                .putLong("AuthorizationCodeGotAt", System.currentTimeMillis())
                .commit();
    }

    public String getAuthorizationCode() {
        return getPreferences().getString("AuthorizationCode", null);
    }

    /**
     * Gives 0 when no code has been saved.
     */
    public long getAuthorizationCodeGotAt() {
        return getPreferences().getLong("AuthorizationCodeGotAt", 0);
    }

    public boolean removeAuthorizationCode() {
        return getEditor()
                .remove("AuthorizationCode")
                .remove("AuthorizationCodeGotAt")
                .commit();
    }

    /**
     * One editor is built once and shared. Each commit writes all changes pending on it, including
     * ones other methods have put.
     */
    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            synchronized (SharedUtil.class) {
                editor = getPreferences().edit();
            }
        }
        return editor;
    }

    /**
     * The file is "kakao.3pa." plus namespace, so "game" gives "kakao.3pa.game", or "kakao.3pa"
     * when namespace is null. MODE_PRIVATE keeps it to this app.
     */
    private SharedPreferences getPreferences() {
        if (preferences == null) {
            synchronized (SharedUtil.class) {
                preferences = context.getSharedPreferences(namespace != null ? "kakao.3pa." + namespace : "kakao.3pa", Context.MODE_PRIVATE);
            }
        }

        return preferences;
    }
}
