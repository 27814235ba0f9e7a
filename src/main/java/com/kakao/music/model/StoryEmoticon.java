package com.kakao.music.model;

import android.widget.TextView;

import com.kakao.emoticon.ui.widget.EmoticonSpan;

/**
 * Pairs a TextView with an EmoticonSpan. Holding this object also keeps the view reachable.
 */
public class StoryEmoticon extends AbstractModel {

    TextView widget;
    EmoticonSpan emoticonSpan;

    public EmoticonSpan getEmoticonSpan() {
        return emoticonSpan;
    }

    public TextView getWidget() {
        return widget;
    }

    public void setEmoticonSpan(EmoticonSpan emoticonSpan) {
        this.emoticonSpan = emoticonSpan;
    }

    public void setWidget(TextView widget) {
        this.widget = widget;
    }
}
