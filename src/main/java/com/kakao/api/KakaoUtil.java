/*
 * Static helpers for installed-package checks and for ordering friend lists held in JSON.
 * sortFriendLists walks a friends response and sends the two friend-array keys through
 * sortFriendsByNickname, copying every other key as is.
 */
package com.kakao.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KakaoUtil {

    /**
     * Returns 0 when the package is not installed or lookup fails for any other reason, after
     * logging the exception message.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageManager m = context.getPackageManager();
            PackageInfo p = m.getPackageInfo(packageName, 0);
            versionCode = p.versionCode;
        } catch (Exception e) {
            Logger.getInstance().error(e.getMessage());
        }

        return versionCode;
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT. A null or empty
     * result gives false.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    /**
     * Throws JSONException if an element is not an object. Sorting uses String.compareTo, which is
     * case-sensitive, so "Zed" sorts before "amy". Entries lacking "nickname" compare as "" and go
     * first. Collections.sort is stable, so equal nicknames keep their input order.
     */
    public static JSONArray sortFriendsByNickname(JSONArray jsonArray) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            list.add(jsonArray.getJSONObject(i));
        }
        Collections.sort(list, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareNicknames((JSONObject) lhs, (JSONObject) rhs);
            }

            private int compareNicknames(JSONObject lhs, JSONObject rhs) {
                String lNickName = lhs.optString("nickname");
                String rNickName = rhs.optString("nickname");

                return lNickName.compareTo(rNickName);
            }
        });

        JSONArray sortedJSonArray = new JSONArray(list);
        return sortedJSonArray;
    }

    /**
     * Builds a new top-level object and leaves the input unchanged at that level. Only
     * "app_friends_info" and "friends_info" are sorted, and each must hold an array, or
     * getJSONArray throws. Other values are put by reference, not copied.
     */
    public static JSONObject sortFriendLists(JSONObject friendsJson) throws JSONException {
        JSONObject sortedJson = new JSONObject();

        Iterator keys = friendsJson.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();

            if(key.equals("app_friends_info") || key.equals("friends_info")) {
                JSONArray sortByNick = KakaoUtil.sortFriendsByNickname(friendsJson.getJSONArray(key));
                sortedJson.put(key, sortByNick);
            } else {
                sortedJson.put(key, friendsJson.opt(key));
            }

        }

        return sortedJson;
    }
}
