/*
 * Success handler for adding the channel as a friend. It marks the current channel as a friend
 * channel, rebinds the controller with it, and shows a completion toast.
 */
package com.kakao.tv.player.view;

import com.kakao.tv.player.R;
import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.AndroidUtils;

class KakaoTVPlayerView$29 implements Action1<Response> {
    public final KakaoTVPlayerView playerView;

    public KakaoTVPlayerView$29(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void call(Response response) {
        KakaoTVPlayerView.getChannelOf(this.playerView).setFriendChannel(true);
        // Rebinding after setFriendChannel lets the controller read the updated flag.
        this.playerView.controller.bindChannelInfo(KakaoTVPlayerView.getChannelOf(this.playerView));
        this.playerView.controller.showToast(AndroidUtils.getString(this.playerView.getContext(), R.string.kakaotv_add_plus_friend_complete));
    }
}
