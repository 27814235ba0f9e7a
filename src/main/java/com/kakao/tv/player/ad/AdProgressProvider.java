package com.kakao.tv.player.ad;

/** Tells where the ad video stands. */
public interface AdProgressProvider {
    MonetProgressUpdate getMonetAdVideoProgress();
}
