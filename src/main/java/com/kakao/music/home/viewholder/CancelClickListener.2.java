package com.kakao.music.home.viewholder;

import android.content.DialogInterface;

/**
 * Negative-button action. It does nothing, so the dialog just closes.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i2) {
    }
}
