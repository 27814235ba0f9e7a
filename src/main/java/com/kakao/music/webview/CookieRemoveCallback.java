/*
 * Receives the result of BrowserFragment's async cookie removal and ignores it.
 */
package com.kakao.music.webview;

import android.webkit.ValueCallback;

public final class CookieRemoveCallback implements ValueCallback<Boolean> {
    @Override
    public void onReceiveValue(Boolean removed) {
    }
}
