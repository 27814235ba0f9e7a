package com.kakao.music.home.viewholder;

import android.content.DialogInterface;

/**
 * Negative-button listener for the unfollow dialog. It changes nothing, so the follow state stays
 * as it was.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog dismisses itself.
    }
}
