package com.kakao.tv.player.listener;

/**
 * Public adapter: the fullscreen, mini player and close clicks default to no-ops. The other four
 * methods must be implemented.
 */
public abstract class SimplePlayerControllerListener implements PlayerControllerListener {
    /**
     * Fullscreen 버튼 클릭 이벤트
     *
     * @param fullscreenPlayer Fullscreen인 경우 true
     */
    @Override
    public void onClickFullscreenBtn(boolean fullscreenPlayer) {

    }

    /**
     * Miniplayer 모드에서 전체화면으로 전환하는 이벤트
     */
    @Override
    public void onClickMiniPlayer() {

    }

    @Override
    public abstract void onClickControllerArea();

    @Override
    public abstract void onClickCoverViewPlayBtn();

    @Override
    public void onClickCloseBtn() {
    }

    @Override
    public abstract boolean openLink(String url);

    @Override
    public abstract boolean openKakaoAuthLogin();
}
