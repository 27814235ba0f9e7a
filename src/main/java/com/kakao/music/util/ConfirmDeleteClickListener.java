/*
 * Positive-button handler for the delete confirmation. It sends status 8 for the callback's track,
 * using the adapter position captured when the menu item was chosen.
 */
package com.kakao.music.util;

import android.content.DialogInterface;

public final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    public final int position;

    public final TrackMoreMenuCallback menuCallback;

    public ConfirmDeleteClickListener(TrackMoreMenuCallback menuCallback, int position) {
        this.menuCallback = menuCallback;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BgmUtils.updateBgmState(menuCallback.activity, "8", menuCallback.dto, position);
    }
}
