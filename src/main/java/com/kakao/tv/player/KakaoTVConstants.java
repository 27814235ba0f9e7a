/*
 * Holds fixed strings the player passes on: an app key, a live app's package name and URL scheme,
 * and four share template ids, one per video kind (VOD or live) and orientation.
 */
package com.kakao.tv.player;

/** Keys and names the player hands to other services and apps. */
public final class KakaoTVConstants {
    private KakaoTVConstants() {
    }

    public static final String KAKAOTV_APP_KEY = "YOUR_KAKAOTV_APP_KEY";
    public static final String KAKAOTV_LIVEAPP_PACKAGE = "com.example.liveapp";
    public static final String PLAYBALL_LIVE_SCHEME = "liveapp://";
    public static final String KAKAOLINK_TEMPLATE_VOD_HORIZONTAL_ID = "YOUR_VOD_HORIZONTAL_TEMPLATE_ID";
    public static final String KAKAOLINK_TEMPLATE_VOD_VERTICAL_ID = "YOUR_VOD_VERTICAL_TEMPLATE_ID";
    public static final String KAKAOLINK_TEMPLATE_LIVE_HORIZONTAL_ID = "YOUR_LIVE_HORIZONTAL_TEMPLATE_ID";
    public static final String KAKAOLINK_TEMPLATE_LIVE_VERTICAL_ID = "YOUR_LIVE_VERTICAL_TEMPLATE_ID";
}
