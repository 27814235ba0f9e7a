package com.kakao.tv.player;

/** Keys, package names and share templates of the Kakao TV player. */
public final class KakaoTVConstants {
    private KakaoTVConstants() {
    }

    /** The player's app key for the share API (none is issued to this build). */
    public static final String KAKAOTV_APP_KEY = "";
    /** The live app that plays a live in full. */
    public static final String KAKAOTV_LIVEAPP_PACKAGE = "com.kakao.playball";
    public static final String PLAYBALL_LIVE_SCHEME = "playball://";
    /** The app's registered video share template serves every orientation of clips and lives. */
    public static final String KAKAOLINK_TEMPLATE_VOD_HORIZONTAL_ID = "4170";
    public static final String KAKAOLINK_TEMPLATE_VOD_VERTICAL_ID = KAKAOLINK_TEMPLATE_VOD_HORIZONTAL_ID;
    public static final String KAKAOLINK_TEMPLATE_LIVE_HORIZONTAL_ID = KAKAOLINK_TEMPLATE_VOD_HORIZONTAL_ID;
    public static final String KAKAOLINK_TEMPLATE_LIVE_VERTICAL_ID = KAKAOLINK_TEMPLATE_VOD_HORIZONTAL_ID;
}
