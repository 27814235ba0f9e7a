/*
 * Enumerates the live broadcast kinds and maps the server's type string to a constant, with
 * LIVE_TYPE_UNKNOWN as the catch-all.
 */
package com.kakao.tv.player.models.impression;

import android.text.TextUtils;

public enum LiveType {
    STREAMING("STREAMING"),
    LINEAR("LINEAR"),
    LIVE_TYPE_UNKNOWN("LIVE_TYPE_UNKNOWN");

    private String code;

    LiveType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns LIVE_TYPE_UNKNOWN for null or empty input and for any string that matches no code.
     */
    public static LiveType convert(String value) {
        if (TextUtils.isEmpty(value)) return LIVE_TYPE_UNKNOWN;

        for (LiveType liveType : LiveType.values()) {
            // The match is exact and case-sensitive, so only the literal codes map to STREAMING or
            // LINEAR.
            if (liveType.getCode().equals(value)) {
                return liveType;
            }
        }

        return LIVE_TYPE_UNKNOWN;
    }
}
