/*
 * Once the image loader reports that a resource is ready, the text view's own text is set again
 * with its state kept and a redraw is requested.
 */
package com.kakao.music.util;

import android.widget.TextView;

import app.imageloader.OnPreparedListener;

public final class TextViewPreparedListener implements OnPreparedListener {
    public final TextView textView;

    public TextViewPreparedListener(TextView view) {
        this.textView = view;
    }

    @Override
    public void onPrepared() {
        textView.setTextKeepState(textView.getText());
        textView.postInvalidate();
    }

}
