/*
 * Handles a tap on a liked music-room track row's delete control by queuing the like-cancel
 * request for the row's item, then asking the parent track fragment to drop that row.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;

import favorite.LikeTrackFragment;

public final class LikeMusicRoomTrackCancelClickListener implements View.OnClickListener {

    public final LikeMusicRoomTrackViewHolder trackViewHolder;

    public LikeMusicRoomTrackCancelClickListener(LikeMusicRoomTrackViewHolder trackViewHolder) {
        this.trackViewHolder = trackViewHolder;
    }

    @Override
    public void onClick(View view) {
        ApiClient.API().likeCancelMusicRoomTrack(trackViewHolder.item.getObjectId())
                .enqueue(new LikeMusicRoomTrackCancelCallback());

        // Runs right after queuing, without waiting for the reply; a null or differently typed
        // parent fails the check, so only the request goes out.
        if(trackViewHolder.getParentFragment() instanceof LikeTrackFragment){
            ((LikeTrackFragment)trackViewHolder.getParentFragment()).cancelLikeTrackItem(trackViewHolder.getAdapterPosition());
        }
    }
}
