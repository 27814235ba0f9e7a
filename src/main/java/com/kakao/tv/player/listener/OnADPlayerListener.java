package com.kakao.tv.player.listener;

import com.kakao.tv.player.common.KakaoTVEnums;

/**
 * Adapter over VPAIDEvent. Subclasses must implement the abstract events; every other event
 * defaults to doing nothing.
 */
@Deprecated
public abstract class OnADPlayerListener implements VPAIDEvent {

    /**
     * AD가 로드된 시점
     */
    @Override
    public void onAdLoaded() {
    }

    /**
     * AD가 시작된 시점
     */
    @Override
    public abstract void onAdStarted();

    /**
     * AD가 멈춘 시점
     */
    @Override
    public void onAdStopped() {
    }

    /**
     * AD의 폭과 높이가 변경된 시점
     *
     * @param screenMode 변경된 AD의 {@link KakaoTVEnums.ScreenMode}
     */
    @Override
    public abstract void onAdSizeChange(KakaoTVEnums.ScreenMode screenMode);

    /**
     * AD의 Skip이 허용된 시점.
     */
    @Override
    public void onAdSkippableStateChange() {
    }

    /**
     * No-op by default.
     */
    @Override
    public void onAdSkipped() {
    }

    /**
     * AD의 오류가 난 시점
     */
    @Override
    public void onAdError() {
    }

    /**
     * AD 중의 사용자 행동에 대응하는 이벤트
     */
    @Override
    public abstract void onAdInteraction();

    /**
     * AD Linear 가 바뀔 때 트리거된다.
     */
    @Override
    public void onAdLinearChange() {
    }

    /**
     * AD Expanded 가 바뀔 때 트리거된다.
     */
    @Override
    public void onAdExpandedChange() {
    }

    /**
     * AD의 Remaining Time 변경된 시점.
     */
    @Override
    public void onAdRemainingTimeChange() {
    }

    /**
     * AD Duration 이 바뀔 때 트리거된다.
     */
    @Override
    public void onAdDurationChange() {
    }

    /**
     * No-op by default, as are onAdPaused, onAdImpression, onAdClickThru and the other
     * non-abstract events below.
     */
    @Override
    public void onAdPlaying() {
    }

    @Override
    public void onAdPaused() {
    }

    /**
     * Must be implemented: receives each tracking event of the ad video.
     */
    @Override
    public abstract void onAdVideoTracking(TypeTracking typeTracking);

    @Override
    public abstract void onAdVolumeChange(float volume);

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClickThru() {
    }

    /**
     * Must be implemented, as are onAdUserClose and the other abstract methods.
     */
    @Override
    public abstract void onAdReplayClick();

    @Override
    public void onAdUserAcceptInvitation() {
    }

    @Override
    public void onAdUserMinimize() {
    }

    @Override
    public abstract void onAdUserClose();

    @Override
    public void onAdLog() {
    }
}
