/*
 * Enum of levels S, A, B and C, each with a string code; convert turns a code string into a level.
 */
package com.kakao.tv.player.models.enums;

import android.text.TextUtils;

public enum PDLevel {

    S(""),
    A(""),
    B(""),
    C("");

    private String code;

    PDLevel(String code) {
        this.code = code;
    }

    /**
     * Both the empty-input check and an unmatched string fall back to C, not to a separate unknown
     * constant.
     */
    public static PDLevel convert(String convert) {

        if (TextUtils.isEmpty(convert)) {
            return C;
        }

        for (PDLevel level : PDLevel.values()) {
            if (level.getCode().equals(convert)) {
                return level;
            }
        }

        return C;
    }

    public String getCode() {
        return code;
    }
}
