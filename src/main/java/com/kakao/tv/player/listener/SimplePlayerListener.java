/*
 * Gathers seven listener interfaces into one adapter and gives every method an empty or constant
 * body, so a subclass overrides only the events it needs. The class is declared abstract but has
 * no abstract members. Every boolean hook returns false except onResumeRequested, which returns
 * true. Some of the combined interfaces are package-private, so code in other packages receives
 * these callbacks by extending this class.
 */
package com.kakao.tv.player.listener;

import android.net.Uri;

import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.models.metadata.ClipMetaData;
import com.kakao.tv.player.models.metadata.LiveMetaData;

public abstract class SimplePlayerListener implements PlayerListener,
        PlayerControllerListener, SharedListener, PlusFriendListener,
        MetaDataListener, OpenErrorListener, MediaPlayerErrorListener {
    /**
     * 플레이어의 화면 전환 이벤트 정의
     *
     * @param screenMode  화면전환 모드 {@link KakaoTVEnums.ScreenMode}
     */
    @Override
    public void onChangeScreenMode(KakaoTVEnums.ScreenMode screenMode) {

    }

    @Override
    public void onVideoOrientationType(KakaoTVEnums.VideoOrientationType orientationType) {

    }

    /**
     * 플레이어의 재생 준비 완료 후 이벤트 리스너
     */
    @Override
    public void onPrepared() {

    }

    /**
     * 플레이어의 재생 끝나고 난 후 이벤트 리스너
     */
    @Override
    public void onCompletion() {

    }

    /**
     * 플레이어 상태 변경을 전달한다.
     *
     * @param playStatus 플레이어 상태 값
     */
    @Override
    public void onPlayerState(int playStatus) {

    }

    /**
     * This is the only boolean hook whose default is true; a subclass that overrides it decides
     * the answer to a resume request itself.
     */
    @Override
    public boolean onResumeRequested() {
        return true;
    }

    @Override
    public void onReadyCoverView() {

    }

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
    public void onClickControllerArea() {

    }

    @Override
    public void onClickCoverViewPlayBtn() {

    }

    @Override
    public void onClickCloseBtn() {

    }

    /**
     * This and each boolean hook below return false unless a subclass overrides them.
     */
    @Override
    public boolean openLink(String url) {
        return false;
    }

    @Override
    public boolean openKakaoAuthLogin() {
        return false;
    }

    @Override
    public boolean onShareToTalk(Uri contentUri) {
        return false;
    }

    @Override
    public boolean addPlusFriend(long profileId, String profileKey) {
        return false;
    }

    /**
     * The parameter name differs from PlusFriendListener's channelUrl; only the position and type
     * of the argument matter.
     */
    @Override
    public boolean goPlusFriendHome(Uri profileHoemUrl) {
        return false;
    }

    @Override
    public void onNotifyChattingGroupId(String latecastId) {

    }

    @Override
    public void onNotifyClipMetaData(ClipMetaData clipMetaData) {

    }

    @Override
    public void onNotifyLiveMetaData(LiveMetaData liveMetaData) {

    }

    @Override
    public void onOpenError(String className, String message) {

    }

    /**
     * Left empty, so media player errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onMediaPlayerError(int mediaPlayerIdentifier, int errorCode) {

    }
}
