/*
 * Cancel handler for the WebView-update dialog shown on SSL errors; its body is empty.
 */
package com.kakao.music.webview;

import android.content.DialogInterface;

public final class SslCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
