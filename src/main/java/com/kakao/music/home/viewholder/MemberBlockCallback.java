/*
 * Turns the result of the unfriend request sent from the block dialog into a bottom toast,
 * choosing the message from the error code.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

class MemberBlockCallback extends ApiCallback<Object> {
    /**
     * Used only to look up string resources; the toasts themselves go through the application
     * instance.
     */
    final FriendFollowViewHolder holder;

    MemberBlockCallback(FriendFollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(errorMessage.toString());

        // 404 shows the leave message and 412 the dormant message; every other code shows the
        // generic error message.
        if (errorMessage.getCode() == 404) {
            ToastUtils.showInBottom(
                    MusicApplication.getInstance(),
                    holder.getContext().getString(R.string.member_block_toast_error_leave)
            );
        } else if (errorMessage.getCode() == 412) {
            ToastUtils.showInBottom(
                    MusicApplication.getInstance(),
                    holder.getContext().getString(R.string.member_block_toast_error_dormant)
            );
        } else {
            ToastUtils.showInBottom(
                    MusicApplication.getInstance(),
                    holder.getContext().getString(R.string.member_block_toast_error_etc)
            );
        }
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showInBottom(
                MusicApplication.getInstance(),
                holder.getContext().getString(R.string.member_block_toast_success)
        );
    }
}
