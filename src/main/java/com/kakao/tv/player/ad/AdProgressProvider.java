package com.kakao.tv.player.ad;

/** Gives the progress of the ad video. */
public interface AdProgressProvider {
    MonetProgressUpdate getMonetAdVideoProgress();
}
