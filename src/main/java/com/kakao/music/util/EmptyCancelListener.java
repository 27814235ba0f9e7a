/*
 * Ignores cancel events, so cancelling the picker changes nothing.
 */
package com.kakao.music.util;

import android.content.DialogInterface;

final public class EmptyCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {}

}
