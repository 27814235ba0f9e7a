/*
 * Handles like, comment and share taps on a store album feed card. Likes and unlikes are sent to
 * the server while the holder's data flag is set at once. Comment taps open the album's comment
 * screen and report a recommend click. Share taps show a slide menu whose entries are passed on to
 * AlbumShareMenuListener.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.CommonUtils;

import app.dialog.ShareMenuItems;

public final class StoreAlbumActionListener extends StatActionView.ActionListenerAdapter {
    public final StoreAlbumFeedViewHolder holder;

    public StoreAlbumActionListener(StoreAlbumFeedViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClickLikeBtn(boolean isSelected) {
        // isSelected is the new button state; true sends a like request for the album id in the
        // holder's data.
        if (isSelected) {
            holder.addEvent("좋아요", "유입", holder.getCurrentPageName());
            ApiClient.API().likeStoreAlbum(holder.getData().getAlbum().getAlbumId())
                     .enqueue(new ApiCallback<MessageDto>() {
                         @Override
                         public void onSuccess(MessageDto object) {
                         }

                         @Override
                         public void onError(ErrorMessage errorMessage) {
                             // Only a 409 reply changes the UI, setting the like widget back to
                             // liked; any other error leaves the widget and the data as the tap
                             // left them.
                             if (errorMessage.getCode() == 409) {
                                 holder.statActionView.setLike(true);
                             }
                         }
                     });
            // The data flag is set as soon as the request is enqueued, before any reply arrives.
            holder.getData().setLikeYn("Y");
        } else {
            // UnlikeCallback ignores every outcome, so the "N" set next always stays in place.
            ApiClient.API().likeCancelStoreAlbum(holder.getData().getAlbum().getAlbumId())
                     .enqueue(new UnlikeCallback());
            holder.getData().setLikeYn("N");
        }
    }

    @Override
    public void onClickCommentBtn() {
        FragmentNavigator.openStoreAlbumDetailCommentFragment((FragmentActivity) holder.getContext(), holder.getData().getAlbum().getAlbumId());
        // The comment screen is opened before the recommend click is tracked.
        holder.trackRecommendClick();
    }

    @Override
    public void onClickShareBtn() {
        // The same items array goes to the dialog and to the listener, so the index the listener
        // receives lines up with these entries.
        String[] items = ShareMenuItems.getShareAlbumItems(holder.getParentFragment().getActivity());
        SelectSlideDialogFragment.showDialog(holder.getParentFragment().getFragmentManager(),
                                             items, -1,
                                             CommonUtils.getViewBackground(holder.getParentFragment().getActivity()))
                                 .addMenuClickCallback(new AlbumShareMenuListener(holder, items));
    }
}
