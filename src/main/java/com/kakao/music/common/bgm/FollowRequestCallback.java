/*
 * Receives the result of the follow request started by FollowClickListener. On error it shows a
 * toast and rolls the image, callback and accessibility label back to unfollowed. On success it
 * logs the result, sets the label to the followed state and records an analytics event with the
 * fragment's page name.
 */
package com.kakao.music.common.bgm;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

import app.image.ErrorToaster;

import app.navigation.Logger2;

import app.util.ConcatHelpers;

public final class FollowRequestCallback extends ApiCallback<Object> {

    public final FollowClickListener clickListener;

    public FollowRequestCallback(final FollowClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ErrorToaster.onErrorFollow(errorMessage);
        clickListener.profileView.followImg.setSelected(false);
        clickListener.callback.result(false);
        clickListener.profileView.updateFollowDescription(false);
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.error(ConcatHelpers.concatObject(result, "follow : "));
        clickListener.profileView.updateFollowDescription(true);
        clickListener.fragment.addEvent("친구 추가", "유입", clickListener.fragment.getPageName());
    }
}
