/*
 * Maps clip status code strings to enum constants, each constant's code being its own name.
 * CLIP_STATUS_UNKNOWN absorbs unknown values.
 */
package com.kakao.tv.player.models.enums;

import android.text.TextUtils;

public enum ClipStatus {

    ENCODING("ENCODING"),
    FAILED_ENCODING("FAILED_ENCODING"),
    AVAILABLE("AVAILABLE"),
    VIOLATION("VIOLATION"),
    DELETED("DELETED"),
    DELETED_TEMPORARY("DELETED_TEMPORARY"),
    CLIP_STATUS_UNKNOWN("CLIP_STATUS_UNKNOWN");

    private String code;

    ClipStatus(String code) {

        this.code = code;
    }

    /**
     * Does a linear scan over values() with exact, case-sensitive equals. TextUtils.isEmpty
     * catches both null and "" first, so those return CLIP_STATUS_UNKNOWN without scanning.
     */
    public static ClipStatus convert(String convert) {

        if (TextUtils.isEmpty(convert)) {
            return CLIP_STATUS_UNKNOWN;
        }

        for (ClipStatus status : ClipStatus.values()) {
            if (status.getCode().equals(convert)) {
                return status;
            }
        }

        return CLIP_STATUS_UNKNOWN;
    }

    public String getCode() {
        return code;
    }
}
