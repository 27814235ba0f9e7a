/*
 * Handles a tap on a liked store artist row's delete control by queuing a like-cancel request
 * keyed by the artist id, then asking the parent store artist fragment to drop that row.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;

import favorite.LikeStoreArtistFragment;

public final class LikeStoreArtistCancelClickListener implements View.OnClickListener {

    public final LikeStoreArtistViewHolder storeArtistViewHolder;

    public LikeStoreArtistCancelClickListener(LikeStoreArtistViewHolder storeArtistViewHolder) {
        this.storeArtistViewHolder = storeArtistViewHolder;
    }

    @Override
    public void onClick(View view) {
        ApiClient.API().likeCancelStoreArtist(storeArtistViewHolder.item.getArtistId())
                .enqueue(new LikeStoreArtistCancelCallback());


        // Runs right after queuing, without waiting for the reply; a null or differently typed
        // parent fails the check, so only the request goes out.
        if(storeArtistViewHolder.getParentFragment() instanceof LikeStoreArtistFragment){
            ((LikeStoreArtistFragment)storeArtistViewHolder.getParentFragment()).cancelLikeTrackItem(storeArtistViewHolder.getAdapterPosition());
        }
    }
}
