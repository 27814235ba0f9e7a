/*
 * Receives the player view after successful initialization, or an exception on failure.
 */
package com.kakao.tv.player.listener;

import com.kakao.tv.player.view.KakaoTVPlayerView;

public interface OnInitializedListener {
    void onInitializationSuccess(KakaoTVPlayerView player);

    @Deprecated
    void onInitializationFailure(Exception e);
}
