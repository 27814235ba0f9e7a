/*
 * Handles like and comment taps on a music room album feed card. A like tap sends a like or cancel
 * request and, without waiting for the reply, updates the feed item's flag and the profile's like
 * count, then redraws the holder. A comment tap opens the music room and then the album's comment
 * screen.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.MusicRoomAlbumFeedItem;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;

public final class MusicroomAlbumActionListener extends StatActionView.ActionListenerAdapter {
    /**
     * This item and the profile below are changed directly, so their like flag and count stay in
     * sync with the card after each tap.
     */
    public final MusicRoomAlbumFeedItem feedItem;
    public final MusicroomAlbumFeedViewHolder holder;
    public final MusicRoomAlbumProfileDto profileDto;

    public MusicroomAlbumActionListener(MusicroomAlbumFeedViewHolder holder, MusicRoomAlbumProfileDto profileDto, MusicRoomAlbumFeedItem feedItem) {
        super();
        this.holder = holder;
        this.profileDto = profileDto;
        this.feedItem = feedItem;
    }

    @Override
    public void onClickLikeBtn(boolean isSelected) {
        // isSelected is the button's new state: true means the user just liked the album.
        if (isSelected) {
            holder.addEvent("좋아요", "유입", holder.getCurrentPageName());
            ApiClient.API().likeMusicRoomAlbum(profileDto.getMraId())
                     .enqueue(new LikeCallback());

            // The local state changes right after enqueuing, before the server replies. For
            // example, a count of 3 becomes 4 on like and goes back to 3 on cancel.
            feedItem.setLikeYn("Y");
            profileDto.setLikeCount(profileDto.getLikeCount() + 1);
        } else {
            ApiClient.API().likeCancelMusicRoomAlbum(profileDto.getMraId())
                     .enqueue(new CancelLikeCallback());

            feedItem.setLikeYn("N");
            profileDto.setLikeCount(profileDto.getLikeCount() - 1);
        }

        // This runs after the count change, so the holder draws the updated flag and count.
        holder.updateLikeState(isSelected);
    }

    @Override
    public void onClickCommentBtn() {
        // The music room is opened first, using the mrId from the holder's data, and the comment
        // screen is opened after it.
        holder.openMusicRoom(holder.getData().getMrId());
        FragmentNavigator.openMusicRoomAlbumCommentFragment((FragmentActivity) holder.getContext(), profileDto.getMraId().longValue(), true);
    }
}
