package com.kakao.music.billing;

import android.content.DialogInterface;

/**
 * 아무 동작도 하지 않는 dialog OnClickListener
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * Lets a dialog button close the dialog with no further action.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Do nothing.
    }
}
