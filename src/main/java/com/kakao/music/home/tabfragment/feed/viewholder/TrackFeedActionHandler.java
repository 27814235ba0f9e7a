/*
 * Handles the comment, like and share buttons of a store track feed item, keyed on the track id in
 * the holder's data. The comment button opens the track detail screen. Like and unlike queue a
 * request and set the local like flag at once. When the server answers with success, they post the
 * same ObjectRef event, built from 7 and the track id, on the shared event bus. Share opens the
 * track share dialog immediately, with no fetch first, and hands clicks to a
 * TrackShareMenuListener.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.CommonUtils;

import app.dialog.ShareMenuItems;
import app.event.EventBusHolder;
import app.event.ObjectRef;
import app.navigation.FragmentNavigator;

public final class TrackFeedActionHandler extends StatActionView.ActionListenerAdapter {
    public final StoreTrackFeedViewHolder holder;

    public TrackFeedActionHandler(final StoreTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClickCommentBtn() {
        FragmentNavigator.openTrackDetailFragment((FragmentActivity) holder.getContext(), holder.getData().getTrack().getTrackId(), false);
    }

    @Override
    public void onClickLikeBtn(final boolean isSelected) {
        if (isSelected) {
            // Only liking logs an analytics event; unliking does not.
            holder.addEvent("좋아요", "유입", holder.getCurrentPageName());
            ApiClient.API().likeTrack(holder.getData().getTrack().getTrackId()).enqueue(new ApiCallback<MessageDto>() {
                @Override
                public void onSuccess(final MessageDto messageDto) {
                    // The posted event holds only 7 and the track id, so it is identical for like
                    // and unlike; an error posts nothing.
                    EventBusHolder.getInstance().post(new ObjectRef(7, holder.getData().getTrack().getTrackId()));
                }

                @Override
                public void onError(final ErrorMessage errorMessage) {
                }
            });
            // The flag is set after queueing, not in onSuccess, so it reflects the tap even while
            // the request is still pending.
            holder.getData().setLikeYn("Y");
        } else {
            ApiClient.API().likeCancelTrack(holder.getData().getTrack().getTrackId()).enqueue(new ApiCallback<MessageDto>() {
                @Override
                public void onSuccess(final MessageDto messageDto) {
                    EventBusHolder.getInstance().post(new ObjectRef(7, holder.getData().getTrack().getTrackId()));
                }

                @Override
                public void onError(final ErrorMessage errorMessage) {
                }
            });
            holder.getData().setLikeYn("N");
        }
    }

    @Override
    public void onClickShareBtn() {
        // Nothing is fetched first, so the dialog opens at once; the listener reads the track from
        // the holder's data when an item is clicked.
        String[] items = ShareMenuItems.getShareTrackItems(holder.getParentFragment().getActivity());
        SelectSlideDialogFragment.showDialog(holder.getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(holder.getParentFragment().getActivity()))
        .addMenuClickCallback(new TrackShareMenuListener(holder, items));
    }
}
