package com.kakao.tv.player.ad;

/** Hands over the ad manager once the ad loader has one. */
public interface MonetAdManagerLoadedEvent {
    MonetAdManager getMonetAdManager();
}
