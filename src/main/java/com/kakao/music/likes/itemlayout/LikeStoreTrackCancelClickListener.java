/*
 * Handles a tap on a liked store track row's delete control by queuing a like-cancel request for
 * the track id held in the holder's public track field, then asking the parent store track
 * fragment to drop that row.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;

import favorite.LikeStoreTrackFragment;

public final class LikeStoreTrackCancelClickListener implements View.OnClickListener {
    public final LikeStoreTrackViewHolder storeTrackViewHolder;

    public LikeStoreTrackCancelClickListener(LikeStoreTrackViewHolder storeTrackViewHolder) {
        this.storeTrackViewHolder = storeTrackViewHolder;
    }

    @Override
    public void onClick(View v) {
        ApiClient.API().likeCancelTrack(storeTrackViewHolder.track.getTrackId())
                .enqueue(new LikeStoreTrackCancelCallback());


        // Runs right after queuing, without waiting for the reply; a null or differently typed
        // parent fails the check, so only the request goes out.
        if(storeTrackViewHolder.getParentFragment() instanceof LikeStoreTrackFragment){
            ((LikeStoreTrackFragment)storeTrackViewHolder.getParentFragment()).cancelLikeTrackItem(storeTrackViewHolder.getAdapterPosition());
        }
    }

}
