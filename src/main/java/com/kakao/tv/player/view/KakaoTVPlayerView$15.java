/*
 * Receives a loaded clip result and stores it as the current video. It then reports the clip
 * metadata to the listener, stops the buffering state and shows the cover. Next it rebuilds the
 * PVT tracker and fires its impression. When checkMobile was set, it asks the view to confirm
 * mobile data before playing, through the nested listener.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.common.delegator.PVTTrackingDelegator;
import com.kakao.tv.player.models.klimt.ClipLinkResult;
import com.kakao.tv.player.network.action.Action1;

class KakaoTVPlayerView$15 implements Action1<ClipLinkResult> {
    public final KakaoTVPlayerView this$0;
    public final boolean val$checkMobile;

    public KakaoTVPlayerView$15(KakaoTVPlayerView playerView, boolean checkMobile) {
        this.this$0 = playerView;
        this.val$checkMobile = checkMobile;
    }

    @Override
    public void call(ClipLinkResult data) {
        this.this$0.currentVideo = data;
        if (this.this$0.playerListener != null && KakaoTVPlayerView.getClipLinkResultOf(this.this$0) != null) {
            this.this$0.playerListener.onNotifyClipMetaData(KakaoTVPlayerView.getClipLinkResultOf(this.this$0).toClipMetaData());
        }
        this.this$0.onStopBuffering();
        this.this$0.showCover();
        // A tracker is created only when the clip carries PVT events. Otherwise any earlier
        // tracker is dropped.
        this.this$0.pvtTracker = null;
        // A missing raw data object, PVT block or event list leaves the tracker null, so no
        // impression is sent.
        if (!(data.getClipRawData() == null || data.getClipRawData().getPvt() == null || data.getClipRawData().getPvt().getPvtEvents() == null)) {
            this.this$0.pvtTracker = PVTTrackingDelegator.createInstance(data.getClipRawData().getPvt().getPvtEvents(), this.this$0.loggingProvider, this.this$0.adid, this.this$0.requestTag.toString());
        }
        if (this.this$0.pvtTracker != null) {
            this.this$0.pvtTracker.impression();
        }
        // Without checkMobile, this handler does not start playback itself.
        if (this.val$checkMobile) {
            this.this$0.checkMobileDataThen(new KakaoTVPlayerView$15$1(this));
        }
    }
}
