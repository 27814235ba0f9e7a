package com.kakao.tv.player.listener;

import com.kakao.tv.player.ad.model.TRACKING_EVENTS_TYPE;
import com.kakao.tv.player.common.KakaoTVEnums;

/** The events of a video ad as the VPAID interface names them. */
public interface VPAIDEvent {
    void onAdLoaded();

    void onAdStarted();

    void onAdStopped();

    void onAdSizeChange(KakaoTVEnums.ScreenMode screenMode);

    void onAdSkippableStateChange();

    void onAdSkipped();

    void onAdError();

    void onAdInteraction();

    void onAdLinearChange();

    void onAdExpandedChange();

    void onAdRemainingTimeChange();

    void onAdDurationChange();

    void onAdPlaying();

    void onAdPaused();

    void onAdVideoTracking(TRACKING_EVENTS_TYPE typeTracking);

    void onAdVolumeChange(float volume);

    void onAdImpression();

    void onAdClickThru();

    void onAdReplayClick();

    void onAdUserAcceptInvitation();

    void onAdUserMinimize();

    void onAdUserClose();

    void onAdLog();
}
