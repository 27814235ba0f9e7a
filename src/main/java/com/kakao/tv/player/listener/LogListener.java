package com.kakao.tv.player.listener;

import com.kakao.tv.player.common.KakaoTVEnums;

public interface LogListener {
    void logAction(ActionCode actionCode);
    /**
     * Receives the action code along with the video type, the clip id and the screen mode.
     */
    void logVideoPlayTime(ActionCode actionCode, VideoType videoType, int clipId, KakaoTVEnums.ScreenMode screenMode);

    enum VideoType {
        VOD, LIVE, ETC
    }

    enum ActionCode {
        /** 재생 시간 */
        PLAY_TIME,
        /** 재생 시작 */
        PLAY_START,
        /** 추천 영상 클릭 */
        CLICK_RELATED_CLIP,
        /** 다시보기 버튼 클릭 */
        CLICK_REPLAY,
        /** 클립 타이틀 클릭 */
        CLICK_TITLE
    }
}
