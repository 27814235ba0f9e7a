/*
 * Handles a tap on a liked store music-list row's delete control by queuing a like-cancel request
 * keyed by the list's getPlId value, then asking the parent store music fragment to drop that row.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;

import favorite.LikeStoreMusicFragment;

public final class LikeStoreMusicListCancelClickListener implements View.OnClickListener {

    public final LikeStoreMusicListViewHolder storeMusicListViewHolder;

    public LikeStoreMusicListCancelClickListener(LikeStoreMusicListViewHolder storeMusicListViewHolder) {
        this.storeMusicListViewHolder = storeMusicListViewHolder;
    }

    @Override
    public void onClick(View view) {
        ApiClient.API().likeCancelStoreMusicList(storeMusicListViewHolder.item.getPlId())
                .enqueue(new LikeStoreMusicListCancelCallback());

        // Runs right after queuing, without waiting for the reply; a null or differently typed
        // parent fails the check, so only the request goes out.
        if(storeMusicListViewHolder.getParentFragment() instanceof LikeStoreMusicFragment){
            ((LikeStoreMusicFragment)storeMusicListViewHolder.getParentFragment()).cancelLikeTrackItem(storeMusicListViewHolder.getAdapterPosition());
        }
    }
}
