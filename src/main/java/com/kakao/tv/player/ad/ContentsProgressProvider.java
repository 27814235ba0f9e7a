package com.kakao.tv.player.ad;

/** Tells the ad loader where the content video stands, so mid-roll ads start on time. */
public interface ContentsProgressProvider {
    MonetProgressUpdate getMonetAdContentProgressUpdate();
}
