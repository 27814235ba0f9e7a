package com.kakao.tv.player.ad;

/** Gives the progress of the content video, which decides when mid-roll ads start. */
public interface ContentsProgressProvider {
    MonetProgressUpdate getMonetAdContentProgressUpdate();
}
