/*
 * Turns the result of a block request into one bottom toast built from string resources. Any error
 * is logged, then code 404 and code 412 each pick their own message, and every other code falls
 * back to the network error text. Success shows the success text.
 */
package com.kakao.music.home;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

/**
 * Shows a toast with the outcome of a block request. The texts come from the application, so
 * listener.fragment need not be attached when the result arrives.
 */
public final class BlockCallback extends ApiCallback<Object> {
    public final BlockResultListener listener;

    public BlockCallback(BlockResultListener blockResultListener) {
        this.listener = blockResultListener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
        // Checked in order, 404 first and then 412; anything else, including other 4xx codes,
        // lands in the final branch.
        if (errorMessage.getCode() == 404) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), MusicApplication.getInstance().getString(R.string.blocked_error_unsubscribing));
        } else if (errorMessage.getCode() == 412) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), MusicApplication.getInstance().getString(R.string.blocked_error_sleeping_user));
        } else {
            ToastUtils.showInBottom(MusicApplication.getInstance(), MusicApplication.getInstance().getString(R.string.blocked_error_network));
        }

    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showInBottom(MusicApplication.getInstance(), MusicApplication.getInstance().getString(R.string.blocked_success));
    }
}
