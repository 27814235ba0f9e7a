/*
 * Cancel button handler that does nothing; AlertDialog dismisses itself on any button.
 */
package com.kakao.music.payment;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
