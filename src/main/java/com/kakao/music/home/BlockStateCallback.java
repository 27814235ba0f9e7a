/*
 * Maps a block status check to a menu state: an error yields the block option and success yields
 * the unblock option, both passed to BlockResultListener.onResult.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

public final class BlockStateCallback extends ApiCallback<Object> {
    public final BlockResultListener resultListener;

    public BlockStateCallback(BlockResultListener blockResultListener) {
        this.resultListener = blockResultListener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        resultListener.onResult("차단");
    }

    @Override
    public void onSuccess(Object data) {
        resultListener.onResult("차단 해제");
    }
}
