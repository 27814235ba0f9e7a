/*
 * Classifies a URL as a video-on-demand or live link by matching it, without its query string,
 * against mobile and PC-web patterns, and takes the content key from the last path segment.
 */
package com.kakao.tv.player.utils;

import android.net.Uri;

import com.kakao.tv.player.KakaoTVUrlConstants;

public class KakaoTVLinkifyUtils {

    /**
     * The key is the last path segment, so ".../v/123?x=1" gives "123" because the query is not
     * part of the path. getLastPathSegment returns null when the path has no segments.
     */
    public static String getVodKey(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            return uri.getLastPathSegment();
        }
        return null;
    }

    public static String getLiveKey(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            return uri.getLastPathSegment();
        }
        return null;
    }

    public static boolean isVideoUrl(String url) {
        if (isVodUrl(url) || isLiveUrl(url)) {
            return true;
        }
        return false;
    }

    public static boolean isVodUrl(String url) {
        try {
            // Cutting at the first "?" lets matches() test the whole remaining string against each
            // pattern. A null url throws here and is caught, returning false.
            int index = url.indexOf("?");
            if (index > -1) {
                url = url.substring(0, index);
            }
            return KakaoTVUrlConstants.KAKAOTV_VOD_URL_PATTERN.matcher(url).matches() || KakaoTVUrlConstants.KAKAOTV_VOD_PC_WEB_URL_PATTENR.matcher(url).matches();
        }
        catch (Exception e) {
            return false;
        }
    }

    public static boolean isLiveUrl(String url) {
        try {
            int index = url.indexOf("?");
            if (index > -1) {
                url = url.substring(0, index);
            }
            return KakaoTVUrlConstants.KAKAOTV_LIVE_URL_PATTERN.matcher(url).matches() || KakaoTVUrlConstants.KAKAOTV_LIVE_PC_WEB_URL_PATTENR.matcher(url).matches();
        }
        catch (Exception e) {
            return false;
        }
    }
}
