/*
 * Closes the gift dialog, reached through the BGM callback's accept callback, allowing state loss;
 * posted after a failed BGM lookup.
 */
package com.kakao.music.payment;

public final class DismissRunnable implements Runnable {
    public final BgmTrackCallback bgmTrackCallback;

    public DismissRunnable(BgmTrackCallback bgmTrackCallback) {
        this.bgmTrackCallback = bgmTrackCallback;
    }

    @Override
    public void run() {
        bgmTrackCallback.receiveCallback.fragment.dismissAllowingStateLoss();
    }
}
