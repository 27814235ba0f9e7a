/*
 * Handles the cancel button of the unfollow dialog by restoring the accessibility label to the
 * followed state. The follow image was already set back to selected before the dialog opened.
 */
package com.kakao.music.common.bgm;

import android.content.DialogInterface;

public final class CancelUnfollowListener implements DialogInterface.OnClickListener {

    public final FollowClickListener clickListener;

    public CancelUnfollowListener(final FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.profileView.updateFollowDescription(true);
    }
}
