/*
 * Error path of the same preroll request: it logs the exception and loads the content without ads,
 * the same fallback as an empty reply.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.PlayerLog;

class KakaoTVPlayerView$12$2 implements Action1<Exception> {
    public final KakaoTVPlayerView$12 this$1;

    public KakaoTVPlayerView$12$2(KakaoTVPlayerView$12 outer) {
        this.this$1 = outer;
    }

    @Override
    public void call(Exception error) {
        PlayerLog.e(error);
        this.this$1.this$0.loadContentsUrl(2);
    }
}
