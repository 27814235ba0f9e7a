/*
 * Handles the comment, like and share buttons of a store playlist feed item, keying every call on
 * the holder's playlist id. The comment button opens the theme/genre screen for that playlist.
 * Like and unlike send a request and set the like flag on the holder's data straight away. Share
 * first fetches the playlist detail, and only then opens a slide dialog of share items whose
 * clicks go to a PlaylistShareMenuListener built with that detail.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.util.CommonUtils;

import app.dialog.ShareMenuItems;
import app.navigation.FragmentNavigator;

public final class PlaylistFeedActionHandler extends StatActionView.ActionListenerAdapter {
    public final StorePlaylistFeedViewHolder holder;

    public PlaylistFeedActionHandler(final StorePlaylistFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClickCommentBtn() {
        FragmentNavigator.openThemeGenreFragment((FragmentActivity) holder.getContext(), holder.getData().getPlId());
    }

    @Override
    public void onClickLikeBtn(boolean isSelected) {
        // Only liking logs an analytics event with the current page name; unliking sends its
        // request without logging.
        if (isSelected) {
            holder.addEvent("좋아요", "유입", holder.getCurrentPageName());
            ApiClient.API().likeStoreMusicList(holder.getData().getPlId()).enqueue(new LikeCallback());
            // The flag is set right after the request is queued, not inside the callback, so the
            // local data changes before the server answers.
            holder.getData().setLikeYn("Y");
        } else {
            ApiClient.API().likeCancelStoreMusicList(holder.getData().getPlId()).enqueue(new UnlikeCallback());
            holder.getData().setLikeYn("N");
        }
    }

    @Override
    public void onClickShareBtn() {
        // The share menu depends on this fetch: it opens only in onSuccess, so on an error no
        // dialog appears.
        ApiClient.API().playListV3(holder.getData().getPlId()).enqueue(new ApiCallback<PlayListDetailDto>() {
            @Override
            public void onSuccess(PlayListDetailDto playListDetailDto) {
                StorePlaylistFeedViewHolder holder = PlaylistFeedActionHandler.this.holder;
                String[] items = ShareMenuItems.getSharePlaylistItems(holder.getParentFragment().getActivity());
                // The same items array goes to the dialog and to the listener, so a clicked
                // position maps back to the label shown.
                SelectSlideDialogFragment.showDialog(holder.getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(holder.getParentFragment().getActivity()))
                        .addMenuClickCallback(new PlaylistShareMenuListener(holder, playListDetailDto, items));
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

            }
        });
    }
}
