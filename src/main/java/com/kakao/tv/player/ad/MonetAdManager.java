/*
 * Control surface for one loaded ad session; because it extends MonetAdPlayerCallback, it also
 * receives the ad player's callbacks, while MonetAdController calls init, start, stopTracking and
 * destroy.
 */
package com.kakao.tv.player.ad;

public interface MonetAdManager extends MonetAdPlayer.MonetAdPlayerCallback {
    public static final int AD_TYPE_NONE = 1;
    public static final int AD_TYPE_PREROLL = 2;
    public static final int AD_TYPE_MIDROLL = 3;
    public static final int AD_TYPE_POSTROLL = 4;

    public void init();
    public void pause();
    public void start();
    public void destroy();
    public void stopTracking();
    public boolean contentComplete();
    public void addOnMonetAdEventListener(MonetAdEvent.OnMonetAdEventListener listener);
}
