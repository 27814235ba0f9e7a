/*
 * Updates the app's launcher badge, either directly with a given count or by asking the server how
 * many new "my" notifications exist since the stored latest id. The server path posts a
 * MyNotiCountInfo event on the shared event bus whether the request succeeds or fails, but only a
 * success changes the badge.
 */
package com.kakao.music.util;

import app.account.PreferenceStore;
import app.event.EventBusHolder;
import app.event.MyNotiCountInfo;
import app.navigation.Logger2;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.NotiCountDto;

import badge.BadgeManager;

public class BadgeCountUtils {

    public static void applyCount(int count) {
        BadgeManager.applyCount(MusicApplication.getInstance(),
                count);
    }

    public static void applyCount() {
        // Only myNewsId is sent to notiCount; the friend and event ids are read just for the log
        // line below.
        final long myNewsId = PreferenceStore.getInstance().getMoreLatestMyNewsId();
        final long friendNewsId = PreferenceStore.getInstance().getMoreLatestFriendNewsId();
        final long eventNewsId = PreferenceStore.getInstance().getMoreLatestEventNewsId();
        Logger2.e("badge request my %s, friend %s, event %s",
                myNewsId, friendNewsId, eventNewsId);

        ApiClient.API().notiCount(myNewsId).enqueue(new ApiCallback<NotiCountDto>() {
            @Override
            public void onSuccess(NotiCountDto result) {
                Logger2.e("update shortcut badge count : my %s, id %s",
                        result.getNewMyNotiCount(), result.getLatestMyNotiId()
                );

                // The event carries both the new count and the latest id, so listeners get the
                // same numbers that are then applied to the badge.
                EventBusHolder.getInstance().post(new MyNotiCountInfo(result
                        .getNewMyNotiCount(),
                        result.getLatestMyNotiId()));

                BadgeManager.applyCount(MusicApplication.getInstance(),
                        result.getNewMyNotiCount());
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // On error the badge is left unchanged, and listeners receive a MyNotiCountInfo
                // built with no arguments.
                EventBusHolder.getInstance().post(new MyNotiCountInfo());
            }
        });
    }
}
