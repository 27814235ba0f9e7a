/*
 * Error handler that logs the throwable and then calls the wrapped action with null, so the caller
 * receives a null result instead of the error.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.PlayerLog;

class KakaoTVPlayerView$45 implements Action1<Throwable> {
    public final Action1 action;

    public KakaoTVPlayerView$45(Action1 action) {
        this.action = action;
    }

    @Override
    public void call(Throwable throwable) {
        PlayerLog.e(throwable);
        this.action.call(null);
    }
}
