package com.kakao.tv.player.listener;

import com.kakao.tv.player.common.KakaoTVEnums;

/**
 * 재생에 필요한 이벤트 리스너
 */
interface PlayerListener {
    /**
     * 플레이어의 화면 전환 이벤트 정의
     *
     * @param screenMode  화면전환 모드 {@link KakaoTVEnums.ScreenMode}
     */
    void onChangeScreenMode(KakaoTVEnums.ScreenMode screenMode);


    /**
     * Receives the orientation type of the video.
     */
    void onVideoOrientationType(KakaoTVEnums.VideoOrientationType orientationType);

    /**
     * 플레이어의 재생 준비 완료 후 이벤트 리스너
     */
    void onPrepared();

    /**
     * 플레이어의 재생 끝나고 난 후 이벤트 리스너
     */
    void onCompletion();


    /**
     * 플레이어 상태 변경을 전달한다.
     *
     * @param playStatus 플레이어 상태 값
     */
    void onPlayerState(final int playStatus);


    /**
     * The caller receives the returned value.
     */
    boolean onResumeRequested();

    void onReadyCoverView();
}
