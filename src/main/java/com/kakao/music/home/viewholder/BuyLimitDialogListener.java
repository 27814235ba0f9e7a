/*
 * A dialog button listener whose click handler is empty, so pressing the button runs no code of
 * its own.
 */
package com.kakao.music.home.viewholder;

import android.content.DialogInterface;

public final class BuyLimitDialogListener implements DialogInterface.OnClickListener {
    public BuyLimitDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
