/*
 * Dialog click listener with an empty body, so a button using it just closes the AlertDialog with
 * no other effect.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override public void onClick(DialogInterface dialog, int which) {
    }
}
