/*
 * No-op negative-button handler; the alert dialog dismisses itself when tapped.
 */
package com.kakao.music.home.viewholder;

import android.content.DialogInterface;

public final class BlockCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
