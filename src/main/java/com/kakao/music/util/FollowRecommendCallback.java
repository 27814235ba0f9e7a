/*
 * Handles the response to the followRecommend request sent when the negative button of the
 * unfollow dialog is pressed. Failures are logged and passed to ErrorToaster. On success the
 * result is logged and an event is recorded on the hosting activity, reached through
 * clickListener.unfollowCallback.activity, which must be a MusicActivity for the casts to succeed.
 */
package com.kakao.music.util;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

import app.navigation.Logger2;
import app.image.ErrorToaster;

public final class FollowRecommendCallback extends ApiCallback<Object> {
    public final FollowRecommendClickListener clickListener;

    public FollowRecommendCallback(FollowRecommendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
        ErrorToaster.onErrorFollow(errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.error(result.toString());
        FragmentActivity activity = this.clickListener.unfollowCallback.activity;
        FragmentActivity fragmentActivity = activity;
        ((MusicActivity) fragmentActivity).addEvent("친구 추가", "유입", ((MusicActivity) activity).getPageName());
    }
}
