/*
 * Handles a tap on a liked store album row's delete control by queuing a like-cancel request keyed
 * by the album id, then asking the parent store album fragment to drop that row.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;

import favorite.LikeStoreAlbumFragment;

public final class LikeStoreAlbumCancelClickListener implements View.OnClickListener {

    public final LikeStoreAlbumViewHolder storeAlbumViewHolder;

    public LikeStoreAlbumCancelClickListener(LikeStoreAlbumViewHolder storeAlbumViewHolder) {
        this.storeAlbumViewHolder = storeAlbumViewHolder;
    }

    @Override
    public void onClick(View view) {
        ApiClient.API().likeCancelStoreAlbum(storeAlbumViewHolder.item.getAlbumId())
                .enqueue(new LikeStoreAlbumCancelCallback());

        // Runs right after queuing, without waiting for the reply; a null or differently typed
        // parent fails the check, so only the request goes out.
        if(storeAlbumViewHolder.getParentFragment() instanceof LikeStoreAlbumFragment){
            ((LikeStoreAlbumFragment)storeAlbumViewHolder.getParentFragment()).cancelLikeTrackItem(storeAlbumViewHolder.getAdapterPosition());
        }
    }
}
