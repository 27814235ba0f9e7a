/*
 * Confirm handler with an empty body; AlertDialog closes itself on the button press.
 */
package com.kakao.music.util;

import android.content.DialogInterface;

public final class PurchaseLimitClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }
}
