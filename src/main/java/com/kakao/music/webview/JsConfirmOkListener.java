/*
 * OK handler for page confirm dialogs; confirming the held JsResult makes the page's confirm()
 * return true. Each dialog gets its own instance with its own result.
 */
package com.kakao.music.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmOkListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsConfirmOkListener(JsResult result) {
        this.result = result;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
