package com.kakao.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The comment text of the old comment rows: a TextView whose text may carry icon spans and links.
 */
public class IconableTextView extends TextView {

    public IconableTextView(Context context) {
        super(context);
    }

    public IconableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
