/*
 * Handles the reply to a visitor-deletion request in the same way as DeleteVisitorCallback. A
 * failure shows the same bottom toast. A success posts DELETE_VISITOR_LIST_MEMBER, with a null
 * payload, to the BgmVisitorViewHolder.
 */
package com.kakao.music.home.viewholder;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;

import app.navigation.FragmentTarget;

public final class DeleteVisitorFallbackCallback extends ApiCallback<MessageDto> {
    public final BgmVisitorViewHolder viewHolder;

    public DeleteVisitorFallbackCallback(BgmVisitorViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ToastUtils.showInBottom(viewHolder.getContext(), "\uc0ad\uc81c\uc5d0 \uc2e4\ud328 \ud588\uc2b5\ub2c8\ub2e4");
    }

    @Override
    public void onSuccess(MessageDto object) {
        // Posting through a Handler on the current thread's Looper runs the holder update after
        // this callback returns, not during it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewHolder.onItemClick(FragmentTarget.DELETE_VISITOR_LIST_MEMBER, null);
            }
        });
    }
}
