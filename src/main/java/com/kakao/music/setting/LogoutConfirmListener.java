/*
 * Positive button of the logout dialog. It calls the SDK logout and hands the outcome to
 * LogoutResultCallback, which reaches the fragment through this listener's handler field.
 */
package com.kakao.music.setting;

import android.content.DialogInterface;

import com.kakao.sdk.user.UserApiClient;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final ItemClickHandler handler;

    public LogoutConfirmListener(ItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserApiClient.getInstance().logout(new LogoutResultCallback(this));
    }
}
