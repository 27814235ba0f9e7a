/*
 * Handles the stat action view of a followee's album card, keeping the card's album model. A like
 * tap queues the like or cancel request with the feed's shared callbacks. It then writes the new
 * like flag and count into the album at once, without waiting for the answer. The comment button
 * opens the album's comments.
 */
package com.kakao.music.home.viewholder;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.home.tabfragment.feed.viewholder.CancelLikeCallback;
import com.kakao.music.home.tabfragment.feed.viewholder.LikeCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MusicRoomAlbumActivityDto;

import app.navigation.FragmentNavigator;

/**
 * Like and comment on a followee's room album card: a like changes the album's state and count
 * at once and tells the server; comment opens the album's comments.
 */
public final class FriendFolloweeAlbumActionListener extends StatActionView.ActionListenerAdapter {
    public final FriendFolloweeAlbumViewHolder holder;
    public final MusicRoomAlbumActivityDto album;

    public FriendFolloweeAlbumActionListener(FriendFolloweeAlbumViewHolder holder, MusicRoomAlbumActivityDto album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public void onClickLikeBtn(boolean isSelected) {
        // A null count is treated as 0, and a cancel does not go below 0; e.g. a like on 5 gives
        // 6, and a cancel on 0 stays 0.
        long count = album.getLikeCount() == null ? 0 : album.getLikeCount();
        if (isSelected) {
            // Only likes are logged as an event.
            holder.addEvent("좋아요", "유입", holder.getCurrentPageName());
            ApiClient.API().likeMusicRoomAlbum(album.getMraId()).enqueue(new LikeCallback());
            album.setLikeYn("Y");
            album.setLikeCount(count + 1);
        } else {
            ApiClient.API().likeCancelMusicRoomAlbum(album.getMraId()).enqueue(new CancelLikeCallback());
            album.setLikeYn("N");
            album.setLikeCount(Math.max(0, count - 1));
        }
    }

    @Override
    public void onClickCommentBtn() {
        // The holder's context is cast to FragmentActivity, so the card must be inflated with an
        // activity context or the cast throws.
        FragmentNavigator.openMusicRoomAlbumCommentFragment((FragmentActivity) holder.getContext(), album.getMraId(), false);
    }
}
