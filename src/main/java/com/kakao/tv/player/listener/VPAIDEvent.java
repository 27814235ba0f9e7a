/*
 * Callbacks an ad player fires over an ad's life: load, start, stop, skip, changes of size, volume
 * and timing, clicks and user actions, pause and play, logging and errors. Only the size, volume
 * and tracking callbacks carry a value.
 */
package com.kakao.tv.player.listener;

import com.kakao.tv.player.common.KakaoTVEnums;

/** The events of an ad player (VPAID). */
public interface VPAIDEvent {
    void onAdLoaded();

    void onAdStarted();

    void onAdStopped();

    void onAdSkipped();

    void onAdSkippableStateChange();

    void onAdSizeChange(KakaoTVEnums.ScreenMode screenMode);

    void onAdLinearChange();

    void onAdDurationChange();

    void onAdExpandedChange();

    void onAdRemainingTimeChange();

    void onAdVolumeChange(float volume);

    void onAdImpression();

    void onAdVideoTracking(TypeTracking typeTracking);

    void onAdClickThru();

    void onAdInteraction();

    void onAdUserAcceptInvitation();

    void onAdUserMinimize();

    void onAdUserClose();

    void onAdPaused();

    void onAdPlaying();

    void onAdLog();

    void onAdError();

    void onAdReplayClick();
}
