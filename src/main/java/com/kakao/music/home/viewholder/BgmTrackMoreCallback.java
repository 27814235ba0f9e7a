/*
 * Receives the answer of a BGM track request made behind a view holder's more menu. Both outcomes
 * first hide the shared progress dialog. Success then shows the track's dialog through the parent
 * fragment's fragment manager, and failure toasts the server's message.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.home.BgmDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;

import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;

/**
 * The BGM's details for its more menu: the progress dialog goes and the BGM's action sheet opens.
 */
public final class BgmTrackMoreCallback extends ApiCallback<BgmTrackDto> {
    public final FriendFolloweeTrackViewHolder viewHolder;

    public BgmTrackMoreCallback(FriendFolloweeTrackViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(BgmTrackDto bgmTrackDto) {
        // The spinner is hidden before the sheet opens so it does not stay up behind it; the error
        // path hides it the same way.
        ProgressDialogFragment.getInstance().hide();
        BgmDialogFragment.showDialog(viewHolder.getParentFragment().getFragmentManager(), bgmTrackDto);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.showToast(errorMessage.getMessage());
    }
}
