/*
 * No-op Cancel handler for the unfollow dialog; the row stays marked as following.
 */
package com.kakao.music.home.viewholder;

import android.content.DialogInterface;

public final class FollowDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
