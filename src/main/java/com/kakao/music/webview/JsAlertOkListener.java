/*
 * OK handler for page alert dialogs; confirming the held JsResult lets the page's alert() call
 * return, and the WebView waits until it does.
 */
package com.kakao.music.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsAlertOkListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsAlertOkListener(JsResult result) {
        this.result = result;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
