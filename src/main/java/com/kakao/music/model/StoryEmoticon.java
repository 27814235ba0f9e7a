package com.kakao.music.model;

import android.widget.TextView;

import com.kakao.emoticon.ui.widget.i_2;

/**
 * Pairs a TextView with an i_2 value. Holding this object also keeps the view reachable.
 */
public class StoryEmoticon extends AbstractModel {

    TextView widget;
    i_2 emoticonSpan;

    public i_2 getEmoticonSpan() {
        return emoticonSpan;
    }

    public TextView getWidget() {
        return widget;
    }

    public void setEmoticonSpan(i_2 emoticonSpan) {
        this.emoticonSpan = emoticonSpan;
    }

    public void setWidget(TextView widget) {
        this.widget = widget;
    }
}
