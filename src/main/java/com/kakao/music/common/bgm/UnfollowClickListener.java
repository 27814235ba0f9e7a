/*
 * Runs when the unfollow dialog is confirmed. It sends the unfollow request and, without waiting
 * for the reply, sets the follow image, callback and accessibility label to the unfollowed state.
 */
package com.kakao.music.common.bgm;

import android.content.DialogInterface;

import com.kakao.music.http.api.retrofit.ApiClient;

public final class UnfollowClickListener implements DialogInterface.OnClickListener {

    public final FollowClickListener clickListener;

    public UnfollowClickListener(final FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiClient.API().unfollow(clickListener.userId).enqueue(new UnfollowCallback(this));
        clickListener.profileView.followImg.setSelected(false);
        clickListener.callback.result(false);
        clickListener.profileView.updateFollowDescription(false);
    }
}
