/*
 * Handles a tap on a track-tab row's delete control by sending the same music-room track
 * like-cancel request as the plain track row, then asking the parent track fragment to drop that
 * row.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;

import favorite.LikeTrackFragment;

public final class LikeMusicRoomTrackTabCancelClickListener implements View.OnClickListener {

    public final LikeMusicRoomTrackTabViewHolder trackTabViewHolder;

    public LikeMusicRoomTrackTabCancelClickListener(LikeMusicRoomTrackTabViewHolder trackTabViewHolder) {
        this.trackTabViewHolder = trackTabViewHolder;
    }

    @Override
    public void onClick(View view) {
        ApiClient.API().likeCancelMusicRoomTrack(trackTabViewHolder.item.getObjectId())
                .enqueue(new LikeMusicRoomTrackTabCancelCallback());

        // Runs right after queuing, without waiting for the reply; a null or differently typed
        // parent fails the check, so only the request goes out.
        if(trackTabViewHolder.getParentFragment() instanceof LikeTrackFragment){
            ((LikeTrackFragment)trackTabViewHolder.getParentFragment()).cancelLikeTrackItem(trackTabViewHolder.getAdapterPosition());
        }
    }
}
