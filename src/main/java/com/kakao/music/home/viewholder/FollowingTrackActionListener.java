/*
 * Reacts to the stat action view of a friend's BGM card. The comment button opens the holder's
 * track detail with both flags false. A like first updates the holder's bound track and its count
 * view, then sends the like or unlike request. One callback serves both requests, and on error it
 * applies the opposite state through the same helper.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MessageDto;

import app.image.ErrorToaster;

/**
 * Like and comment buttons of a friend's new BGM card. A like shows at once (state and count) and
 * goes back if the server refuses it; the comment button opens the BGM's detail at its comments.
 */
public final class FollowingTrackActionListener extends StatActionView.ActionListenerAdapter {
    public final FriendFolloweeTrackViewHolder holder;

    public FollowingTrackActionListener(FriendFolloweeTrackViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClickCommentBtn() {
        holder.openTrackDetail(false, false);
    }

    @Override
    public void onClickLikeBtn(final boolean willLike) {
        final BgmTrackDto track = holder.bgmTrack;
        // With no bound track there is nothing to like yet, so the tap is dropped.
        if (track == null) {
            return;
        }
        setLiked(track, willLike);
        ApiCallback<MessageDto> callback = new ApiCallback<MessageDto>() {
            @Override
            public void onSuccess(MessageDto messageDto) {
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                setLiked(track, !willLike);
                ErrorToaster.onErrorLike(errorMessage);
            }
        };
        if (willLike) {
            // The analytics event is logged for likes only, not for cancels.
            holder.addEvent("좋아요", "유입", holder.getCurrentPageName());
            ApiClient.API().likeMusicRoomTrack(track.getBtId()).enqueue(callback);
        } else {
            ApiClient.API().likeCancelMusicRoomTrack(track.getBtId()).enqueue(callback);
        }
    }

    /**
     * Adds or removes one like and redraws the counts. A null count is treated as 0 and the result
     * never goes below 0; e.g. a like on 4 gives 5, and an unlike on 0 stays 0.
     */
    private void setLiked(BgmTrackDto track, boolean liked) {
        long count = track.getLikeCount() == null ? 0 : track.getLikeCount();
        track.setLikeYn(liked ? "Y" : "N");
        track.setLikeCount(Math.max(0, count + (liked ? 1 : -1)));
        // Redraws all three counts from the track; the listen and comment counts are passed
        // through unchanged.
        holder.visitListenerView.updateCountTextView(track.getListenCount(), track.getLikeCount(), track.getCommentCount());
    }
}
