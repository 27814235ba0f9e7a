/*
 * Maps age-limit code strings to enum constants, with AGE_TYPE_UNKNOWN standing in for anything
 * not recognised.
 */
package com.kakao.tv.player.models.enums;

import android.text.TextUtils;

public enum AgeType {
    ALL("ALL"),
    AGE_12("AGE_12"),
    AGE_15("AGE_15"),
    AGE_18("AGE_18"),
    AGE_19("AGE_19"),
    AGE_TYPE_UNKNOWN("AGE_TYPE_UNKNOWN");

    private String code;

    AgeType(String code) {
        this.code = code;
    }

    /**
     * Null or empty input returns AGE_TYPE_UNKNOWN, and so does any string that matches no code
     * exactly; matching is case-sensitive, so "age_12" does not match.
     */
    public static AgeType convert(String convert) {

        if (TextUtils.isEmpty(convert)) {
            return AGE_TYPE_UNKNOWN;
        }

        for (AgeType type : AgeType.values()) {
            if (type.getCode().equals(convert)) {
                return type;
            }
        }

        return AGE_TYPE_UNKNOWN;
    }

    public String getCode() {
        return code;
    }
}
