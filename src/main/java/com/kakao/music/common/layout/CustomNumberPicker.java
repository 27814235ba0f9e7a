/*
 * Subclasses NumberPicker with only pass-through constructors, so it behaves like the framework
 * picker while giving layouts a project type to refer to.
 */
package com.kakao.music.common.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The annotation marks the class for lint as targeting API level 11.
 */
@TargetApi(11)
public class CustomNumberPicker extends NumberPicker {

	public CustomNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context) {
        super(context);
    }

}
