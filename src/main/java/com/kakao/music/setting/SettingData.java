package com.kakao.music.setting;

/**
 * Request codes of setting rows that are named rather than written as numbers.
 */
public final class SettingData {

    private SettingData() {
    }

    public static final class RequestCode {
        /** A row that does nothing when tapped (SettingItem's default code). */
        public static final int NONE = 0;
        /** Shuffle switch of the play list. */
        public static final int PLAYLIST_SHUFFLE = 2002;

        private RequestCode() {
        }
    }
}
