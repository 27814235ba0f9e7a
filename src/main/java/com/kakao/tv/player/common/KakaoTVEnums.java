/*
 * Groups the player's enums: completion behaviour carries an int value, player type and video
 * profile carry string codes, and live content type, screen mode and video orientation are plain
 * constants. Only VideoProfile turns text back into a constant.
 */
package com.kakao.tv.player.common;

import android.text.TextUtils;

public class KakaoTVEnums {

    public enum CompletionMode {
        NORMAL(0), REPLAY_ONLY(1), CLEAR(2);

        private int value;

        CompletionMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PlayerType {
        NORMAL("NORMAL"), FEED("FEED"), AD_CONTENTS("AD_CONTENTS"), AD_CONTENTS_FEED("AD_CONTENTS_FEED"), CUSTOM("CUSTOM");

        private String code;

        PlayerType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    public enum LiveContentType {
        HLS, RTSP
    }

    public enum ScreenMode {
        MINI, NORMAL, FULL
    }

    public enum VideoProfile {

        LOW("LOW"), BASE("BASE"), MAIN("MAIN"), HIGH("HIGH"), HIGH4("HIGH4"), ULTRA("ULTRA"), ORIGINAL("ORIGINAL"), AUTO("AUTO");

        private String code;

        VideoProfile(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Matches codes exactly and case-sensitively, so "HIGH" gives HIGH but "high" falls
         * through to MAIN. Null or empty text also gives MAIN.
         */
        public static VideoProfile convert(String code) {
            if(TextUtils.isEmpty(code)) return MAIN;

            for(VideoProfile profile : VideoProfile.values()) {
                if(profile.getCode().equals(code)) return profile;
            }

            return MAIN;
        }
    }

    public enum VideoOrientationType {
        PORTRAIT, LANDSCAPE
    }
}
