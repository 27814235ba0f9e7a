package com.kakao.music.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of a track's lyrics; LyricsViewHolder folds it to ten lines and unfolds it.
 */
public class LyricsTextView extends AppCompatTextView {

    public LyricsTextView(Context context) {
        super(context);
    }

    public LyricsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
