/*
 * Lists the apps shareToSnsApp can target, pairing each package name for the send intent with a
 * fallback URI; only FACEBOOK's URI is non-empty.
 */
package com.kakao.music.util.share;

public enum ShareTarget {
    FACEBOOK("com.facebook.katana", "facebook://facebook.com/inbox"),
    INSTAGRAM("com.instagram.android", ""),
    TWITTER("com.twitter.android", ""),
    BAND("com.nhn.android.band", "");

    final String packageName;
    final String uri;

    ShareTarget(String packageName, String uri) {
        this.packageName = packageName;
        this.uri = uri;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return packageName;
    }

}
