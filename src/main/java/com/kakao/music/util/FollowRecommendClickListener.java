/*
 * Dismisses the dialog, records an event on the MusicActivity, then sends followRecommend for the
 * targetId held by the UnfollowCallback whose success dialog uses this as its negative button. The
 * response goes to a FollowRecommendCallback that points back to this listener.
 */
package com.kakao.music.util;

import android.content.DialogInterface;

import com.kakao.music.MusicActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;

public final class FollowRecommendClickListener implements DialogInterface.OnClickListener {
    public final UnfollowCallback unfollowCallback;

    public FollowRecommendClickListener(UnfollowCallback unfollowCallback) {
        this.unfollowCallback = unfollowCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        UnfollowCallback callback = this.unfollowCallback;
        
        ((MusicActivity) callback.activity).addEvent("친구 삭제", "유입", ((MusicActivity) callback.activity).getPageName());
        // The callback keeps this listener so that its onSuccess can reach the same activity
        // through unfollowCallback.
        ApiCallback<Object> callback2 = new FollowRecommendCallback(this);
        ApiClient.API().followRecommend(callback.targetId).enqueue(callback2);
    }
}
