package com.kakao.music.store;

import android.content.DialogInterface;

/**
 * 아무 것도 하지 않는 OnClickListener
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * A placeholder for dialog buttons that need no action of their own.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //No-OP
    }

}
