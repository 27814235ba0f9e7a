/*
 * Decides whether the notification badge appears after the server returns the latest notification
 * ids. It merges the server ids, the count info passed in and the ids saved in PreferenceStore
 * into the activity's latest*NewsId fields. It then compares those with the saved ids to toggle
 * the new-icon and the icon's accessibility description.
 */
package com.kakao.music;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MoreDto;
import com.kakao.music.util.CommonUtils;

import app.account.PreferenceStore;

import app.event.MyNotiCountInfo;

public final class NotiIconUpdateCallback extends ApiCallback<MoreDto.NewNotiIdsDto> {
    public final MusicActivity activity;
    public final MyNotiCountInfo counts;

    public NotiIconUpdateCallback(MusicActivity activity, MusicActivity context, MyNotiCountInfo counts) {
        super(context);
        this.activity = activity;
        this.counts = counts;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // On error only the new-indicator is hidden; the content description is left as it was.
        activity.notiNewIcon.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(MoreDto.NewNotiIdsDto newNotiIdsMessage) {
        long savedMyNewsId = PreferenceStore.getInstance().getMoreLatestMyNewsId();
        long savedFriendNewsId = PreferenceStore.getInstance().getMoreLatestFriendNewsId();
        long savedEventNewsId = PreferenceStore.getInstance().getMoreLatestEventNewsId();
        // Each latest id is the largest of its sources, and only the my-news id also considers
        // counts.latestMyNotiId. For example, server 12, counts 15 and saved 10 give 15.
        long myNewsId = Math.max(Math.max(newNotiIdsMessage.getLatestMyNotiId(), counts.latestMyNotiId), savedMyNewsId);
        long friendNewsId = Math.max(newNotiIdsMessage.getLatestFriendNotiId(), savedFriendNewsId);
        long eventNewsId = Math.max(newNotiIdsMessage.getLatestEventNotiId(), savedEventNewsId);
        activity.latestMyNewsId = myNewsId;
        activity.latestFriendNewsId = friendNewsId;
        activity.latestEventNewsId = eventNewsId;

        // The badge is hidden only when no saved id is below its merged id and counts shows no new
        // my-notifications. For example, saved 10 against merged 15 shows it.
        if (savedMyNewsId >= activity.latestMyNewsId && savedFriendNewsId >= activity.latestFriendNewsId
                && savedEventNewsId >= activity.latestEventNewsId && counts.newMyNotiCount <= 0) {
            activity.notiNewIcon.setVisibility(View.GONE);
            activity.notiIcon.setContentDescription("소식");
        } else {
            // Even when updates exist, the dot is visible only if CommonUtils.isOverGingerBread
            // returns true, but the description still announces the update.
            activity.notiNewIcon.setVisibility(CommonUtils.isOverGingerBread() ? View.VISIBLE : View.GONE);
            activity.notiIcon.setContentDescription("업데이트됨. 소식");
        }
    }
}
