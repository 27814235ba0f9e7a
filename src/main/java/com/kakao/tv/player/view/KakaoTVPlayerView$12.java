/*
 * Runs when a preroll request string arrives and decides whether ads are fetched before the
 * content. It takes the VMAP JSON stored on the current clip or live result, builds a request body
 * from it, and passes the body and the received string to the ad API provider. The provider's
 * success and error callbacks are the two nested handlers. Every other outcome (no VMAP data, a
 * null body, or an exception while building or sending) goes straight to loadContentsUrl(2).
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.models.klimt.LiveLinkResult;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.utils.xylophone.XylophoneUtils;

import org.json.JSONObject;

class KakaoTVPlayerView$12 implements Action1<String> {
    public final KakaoTVPlayerView this$0;

    public KakaoTVPlayerView$12(KakaoTVPlayerView playerView) {
        this.this$0 = playerView;
    }

    @Override
    public void call(String jsonString) {
        JSONObject parsedVastObject = null;
        if (this.this$0.isClipContent()) {
            // Each null check guards one step from the result to its VMAP object. Any missing link
            // leaves parsedVastObject null, which leads to the plain content load.
            if (KakaoTVPlayerView.getClipLinkResultOf(this.this$0) != null && KakaoTVPlayerView.getClipLinkResultOf(this.this$0).getClipRawData() != null && KakaoTVPlayerView.getClipLinkResultOf(this.this$0).getClipRawData().getVmapJsonObject() != null) {
                parsedVastObject = KakaoTVPlayerView.getClipLinkResultOf(this.this$0).getClipRawData().getVmapJsonObject();
            }
        } else if (this.this$0.currentVideo instanceof LiveLinkResult) {
            if (KakaoTVPlayerView.getLiveLinkResultOf(this.this$0) != null && KakaoTVPlayerView.getLiveLinkResultOf(this.this$0).getLiveRawData() != null && KakaoTVPlayerView.getLiveLinkResultOf(this.this$0).getLiveRawData().getVmapJsonObject() != null) {
                parsedVastObject = KakaoTVPlayerView.getLiveLinkResultOf(this.this$0).getLiveRawData().getVmapJsonObject();
            }
        }
        if (parsedVastObject != null) {
            try {
                // The body is built from the VMAP object, the saved UUID, a false flag and the
                // clip flag. A null body is treated as no preroll, so the content loads directly.
                JSONObject bodyObject = XylophoneUtils.getXylophonePrerollBodyString(this.this$0.getContext(), parsedVastObject, this.this$0.getSavedUuid(), false, this.this$0.isClipContent());
                if (bodyObject == null) {
                    this.this$0.loadContentsUrl(2);
                    return;
                } else {
                    // Each branch returns, so the fallback load at the end runs only when no VMAP
                    // object was found.
                    this.this$0.xylophoneApiProvider.loadXylophoneVmapVast(bodyObject, jsonString, new KakaoTVPlayerView$12$1(this), new KakaoTVPlayerView$12$2(this));
                    return;
                }
            } catch (Exception e) {
                PlayerLog.e(e);
                this.this$0.loadContentsUrl(2);
                return;
            }
        }
        this.this$0.loadContentsUrl(2);
    }
}
