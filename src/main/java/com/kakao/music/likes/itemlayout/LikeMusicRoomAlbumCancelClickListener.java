/*
 * Handles a tap on a liked music-room album row's delete control by queuing the like-cancel
 * request for the row's item, then asking the parent album fragment to drop that row.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;

import favorite.LikeAlbumFragment;

public final class LikeMusicRoomAlbumCancelClickListener implements View.OnClickListener {

    public final LikeMusicRoomAlbumViewHolder albumViewHolder;

    public LikeMusicRoomAlbumCancelClickListener(LikeMusicRoomAlbumViewHolder albumViewHolder) {
        this.albumViewHolder = albumViewHolder;
    }

    @Override
    public void onClick(View view) {
        ApiClient.API().likeCancelMusicRoomAlbum(albumViewHolder.item.getObjectId())
                .enqueue(new LikeMusicRoomAlbumCancelCallback());

        // Runs right after queuing, without waiting for the reply; a null or differently typed
        // parent fails the check, so only the request goes out.
        if(albumViewHolder.getParentFragment() instanceof LikeAlbumFragment){
            ((LikeAlbumFragment)albumViewHolder.getParentFragment()).cancelLikeAlbumItem(albumViewHolder.getAdapterPosition());
        }
    }
}
