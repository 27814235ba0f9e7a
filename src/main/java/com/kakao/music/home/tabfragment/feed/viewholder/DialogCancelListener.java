/*
 * Negative-button handler for alert dialogs that does nothing, so the dialog just closes and no
 * state changes.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
