// Stand-in for the emoticon SDK's span (the SDK is not served): only the members the app calls.
package com.kakao.emoticon.ui.widget;

import android.graphics.drawable.Drawable;

/** An emoticon shown inside text. */
public class EmoticonSpan {

    /** How emoticons are drawn in a kind of text: their size in pixels, whether they animate, the image shown until they load. */
    public static final class Option {
        public final int size;
        public final boolean animated;
        public final Drawable placeholder;

        public Option(int size, boolean animated, Drawable placeholder) {
            this.size = size;
            this.animated = animated;
            this.placeholder = placeholder;
        }
    }
}
