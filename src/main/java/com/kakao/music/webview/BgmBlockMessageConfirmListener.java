/*
 * Positive-button handler for the profile-music notice; it stores a preference flag, and
 * showBgmShareNotice checks that flag and skips the notice from then on.
 */
package com.kakao.music.webview;

import android.content.DialogInterface;

import app.account.PreferenceStore;

public final class BgmBlockMessageConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PreferenceStore.getInstance().setTalkBgmShareBlockMessage2(true);
    }
}
