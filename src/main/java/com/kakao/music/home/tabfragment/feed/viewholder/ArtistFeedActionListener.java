/*
 * Reacts to the comment, like and share buttons of a store artist feed item bound to a
 * StoreArtistFeedViewHolder. Comment opens the artist detail screen, and like toggles the like
 * both on the server and in the holder's item. Share opens a slide menu whose picks go to an
 * ArtistShareMenuListener.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import app.dialog.ShareMenuItems;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.util.CommonUtils;

public final class ArtistFeedActionListener extends StatActionView.ActionListenerAdapter {

    public final StoreArtistFeedViewHolder holder;

    public ArtistFeedActionListener(StoreArtistFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClickCommentBtn() {
        // The holder's context is cast to FragmentActivity, so this throws ClassCastException if
        // the view holds any other kind of context.
        FragmentNavigator.openArtistDetailFragment((FragmentActivity) holder.getContext(), holder.getData().getArtist().getArtistId());
    }

    @Override
    public void onClickLikeBtn(boolean checked) {
        if (checked) {
            holder.addEvent("좋아요", "유입", holder.getCurrentPageName());
            ApiClient.API().likeStoreArtist(holder.getData().getArtist().getArtistId())
                    .enqueue(new LikeCallback());
            // The item's flag is set right after the request is queued and before any response
            // arrives, so the item shows the new state while the call is still pending.
            holder.getData().setLikeYn("Y");
        } else {
            ApiClient.API().likeCancelStoreArtist(holder.getData().getArtist().getArtistId())
                    .enqueue(new UnlikeCallback());
            holder.getData().setLikeYn("N");
        }
    }

    @Override
    public void onClickShareBtn() {
        final String[] shareItems = ShareMenuItems.getShareArtistItems(holder.getParentFragment().getActivity());
        final SelectSlideDialogFragment selectDialog = SelectSlideDialogFragment.showDialog(holder.getParentFragment().getFragmentManager(),
                shareItems, -1, CommonUtils.getViewBackground(holder.getParentFragment().getActivity()));
        // The listener gets the same array the dialog shows, so picked positions map back to the
        // right labels.
        selectDialog.addMenuClickCallback(new ArtistShareMenuListener(holder, shareItems));
    }
}
