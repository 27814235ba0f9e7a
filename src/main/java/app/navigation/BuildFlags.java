/*
 * Holds static build settings that other code reads. isReal compares two equal literals, so both
 * it and isProduction start as true.
 */
package app.navigation;

import android.text.TextUtils;

public class BuildFlags {
    public static boolean isReal = TextUtils.equals("real", "real");

    public static boolean isDebug = false;

    public static boolean isProduction = isReal;
    public static String flavor = "real";
    public static String buildType = "release";

    public static boolean isSlowNetwork = true;

    // 음원 듣기 테스트 시 재생 딜레이 설정
    public static int slowDelay = 0;

}
