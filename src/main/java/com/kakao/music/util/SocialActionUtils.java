/*
 * Sends feed and follow actions to the server. ignoreFeed removes the row from the adapter before
 * the request is sent and, on success, increments the FeedBlindCount kept in MusicContentStore.
 * unfollow hands the response to UnfollowCallback, which shows the follow-up dialog.
 */
package com.kakao.music.util;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.FeedBlindCount;
import com.kakao.music.model.dto.MessageDto;

import adapter2.ItemAdapter;
import app.navigation.Logger2;

public class SocialActionUtils {

    public static final String OBJ_TYPE_ALBUM = "Album";
    public static final String OBJ_TYPE_ARTIST = "Artist";
    public static final String OBJ_TYPE_TRACK = "Track";
    public static final String OBJ_TYPE_BGM = "BgmTrack";
    public static final String OBJ_TYPE_PLAYLIST = "PlayList";
    public static final String OBJ_TYPE_MUSICROOM_ALBUM = "MusicRoomAlbum";

    public static void ignoreFeed(final ItemAdapter adapter, final int index, final String feedObjType, final long feedId) {

        final long objectId = feedId;
        // The row is removed before the response arrives and is not restored if the request fails.
        // An index at or past the item count leaves the adapter unchanged, but the request is
        // still sent.
        if (adapter != null && adapter.getItemCount() > index) {
            adapter.remove(index);
        }

        ApiCallback<MessageDto> callback = new ApiCallback<MessageDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger2.error("ignore feed error %s : %s", errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess(final MessageDto messageDto) {
                Logger2.error("ignore feed %s(%s), %s", feedObjType, objectId, messageDto.getMessage());

                try {
                    // Read-modify-write of the stored count: an existing record goes from n to n +
                    // 1, and a missing one is created with 1. Store errors are only logged, and
                    // the row stays removed.
                    FeedBlindCount feedBlindCount = MusicContentStore.getInstance().selectKeyValueStore(FeedBlindCount.class);
                    if (feedBlindCount != null) {
                        feedBlindCount.setCount(feedBlindCount.getCount() + 1);
                        MusicContentStore.getInstance().insertKeyValueStore(feedBlindCount);
                    } else {
                        feedBlindCount = new FeedBlindCount();
                        feedBlindCount.setCount(1);
                        MusicContentStore.getInstance().insertKeyValueStore(feedBlindCount);
                    }
                } catch (Exception e){
                    Logger2.error(e);
                }
            }
        };
        // The feed id is sent as its decimal string, so 42 becomes "42".
        ApiClient.API().ignoreFeed(feedObjType, String.valueOf(objectId)).enqueue(callback);
    }

    public static void unfollow(FragmentActivity activity, long artistId) {
        ApiClient.API().unfollow(artistId).enqueue(new UnfollowCallback(activity, artistId));
    }
}
