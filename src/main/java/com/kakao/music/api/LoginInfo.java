package com.kakao.music.api;

/**
 * The signed-in session, held for the whole process: the connection info and member serial the
 * login answered, the rights it granted (adult, name check, BGM tickets left, server clock
 * offset), the signed-in member and the member whose store is shown. KakaoPreference saves and
 * restores it; KakaoApi fills it from the login and rights calls.
 */
public class LoginInfo {

    public static String connectionInfo;
    public static String msrl;
    public static boolean isAdult;
    public static boolean isNameChecked;
    /** Server time minus local time, in milliseconds. */
    public static long serverTimeOffset;
    /** BGM tickets the member has left. */
    public static long bgmCountRemain;
    public static long lastUpdateTime;
    public static long mainTrackId;
    public static int remainCouponCount;

    /** The signed-in member. */
    public static UserInfo userInfo;
    /** The member whose store is shown. */
    public static UserInfo storeUserInfo;
}
