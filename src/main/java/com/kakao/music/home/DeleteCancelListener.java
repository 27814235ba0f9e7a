/*
 * Cancel-button listener with an empty onClick, so the dialog simply closes.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
