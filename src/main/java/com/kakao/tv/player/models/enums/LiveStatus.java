/*
 * Maps live-broadcast status strings such as "ONAIR" to enum constants, falling back to
 * LIVE_STATUS_UNKNOWN.
 */
package com.kakao.tv.player.models.enums;

import android.text.TextUtils;

public enum LiveStatus {
    ONAIR("ONAIR"),
    FINISHED("FINISHED"),
    VIOLATION("VIOLATION"),
    LIVE_STATUS_UNKNOWN("LIVE_STATUS_UNKNOWN");

    private String code;

    LiveStatus(String code) {
        this.code = code;
    }

    /**
     * Returns LIVE_STATUS_UNKNOWN for null, empty or unmatched input; matching is exact, so
     * "onair" does not match ONAIR.
     */
    public static LiveStatus convert(String convert) {

        if (TextUtils.isEmpty(convert)) {
            return LIVE_STATUS_UNKNOWN;
        }

        for (LiveStatus status : LiveStatus.values()) {
            if (status.getCode().equals(convert)) {
                return status;
            }
        }

        return LIVE_STATUS_UNKNOWN;
    }

    public String getCode() {
        return code;
    }
}
