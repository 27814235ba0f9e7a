/*
 * Names status strings as plain constants whose values equal their field names: encoding and
 * upload failures, age-verification and login requirements, age, violation and geographic limits,
 * a finished live, access, cookie and ownership states, and user-name checks. Callers compare
 * against them as exact, case-sensitive strings.
 */
package com.kakao.tv.player.common.constants;

public class PlayingInfoConstants {
    public final static String EncodingNotCompleted = "EncodingNotCompleted";
    public final static String FileUploadFailed = "FileUploadFailed";
    public final static String FailedEncoding = "FailedEncoding";
    public final static String NeedAuth19Kakao = "NeedAuth19Kakao";
    public final static String NeedAuth19KakaoForApp = "NeedAuth19KakaoForApp";
    public final static String NeedAuth19Daum = "NeedAuth19Daum";
    public final static String Need19LoginDaum = "Need19LoginDaum";
    public final static String Need19LoginKakao = "Need19LoginKakao";
    public final static String AgeLimited = "AgeLimited";
    public final static String Violation = "Violation";
    public final static String GeoBlocked = "GeoBlocked";
    public final static String LiveFinished = "LiveFinished";

    public final static String NotOpenClipOrLive = "NotOpenClipOrLive";

    public final static String NotEnoughCookies = "NotEnoughCookies";
    public final static String NoOwnership = "NoOwnership";

    /**
     * The user-name results follow the same rule: each value is identical to its field name.
     */
    public final static String UserNameAlreadyExists = "UserNameAlreadyExists";
    public final static String UserNameNotClean = "UserNameNotClean";
    public final static String UserNameTooShort = "UserNameTooShort";
    public final static String UserNameTooLong = "UserNameTooLong";

}
