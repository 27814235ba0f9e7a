/*
 * Draws a URL span like a normal link but without its underline.
 */
package com.kakao.music.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

class URLSpanNoUnderline extends URLSpan {
    public URLSpanNoUnderline(String url) {
        super(url);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super, which turns the underline on, so this setting wins.
        ds.setUnderlineText(false);
    }
}
