package com.kakao.tv.player.listener;

/**
 * Package-private. Callers reach it through SimplePlayerControllerListener or
 * SimplePlayerListener.
 */
interface PlayerControllerListener {
    /**
     * Fullscreen 버튼 클릭 이벤트
     *
     * @param fullscreenPlayer Fullscreen인 경우 true
     */
    void onClickFullscreenBtn(boolean fullscreenPlayer);

    /**
     * Miniplayer 모드에서 전체화면으로 전환하는 이벤트
     */
    void onClickMiniPlayer();

    void onClickControllerArea();

    void onClickCoverViewPlayBtn();

    void onClickCloseBtn();

    /**
     * Returns a boolean to the caller.
     */
    boolean openLink(String url);

    boolean openKakaoAuthLogin();
}
