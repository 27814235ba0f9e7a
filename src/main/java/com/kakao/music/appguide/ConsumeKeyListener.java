/*
 * Consumes every key on the guide dialog, back included, so only the guide button can end the
 * guide.
 */
package com.kakao.music.appguide;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ConsumeKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
};
