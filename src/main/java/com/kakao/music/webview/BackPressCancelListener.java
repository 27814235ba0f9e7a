/*
 * Negative-button handler for the close-confirmation dialog on the action bar; its body is empty,
 * so cancelling only dismisses the dialog.
 */
package com.kakao.music.webview;

import android.content.DialogInterface;

public final class BackPressCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
