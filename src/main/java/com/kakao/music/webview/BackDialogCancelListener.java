/*
 * Negative-button handler for the unsaved-changes back dialog; its body is empty, so the page
 * stays open.
 */
package com.kakao.music.webview;

import android.content.DialogInterface;

public final class BackDialogCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
