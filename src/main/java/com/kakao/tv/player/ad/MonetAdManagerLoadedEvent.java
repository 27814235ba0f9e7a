package com.kakao.tv.player.ad;

/** Carries the ad manager that a loader made ready. */
public interface MonetAdManagerLoadedEvent {
    MonetAdManager getMonetAdManager();
}
