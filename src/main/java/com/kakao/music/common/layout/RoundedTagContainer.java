/*
 * Presets TagContainer styling for rounded hashtag chips: padding, text size, dark grey text, a
 * rounded background and 10dp gaps. The styles are set in the constructors before any addTag call,
 * because TagContainer copies these values into each tag view when it creates it.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.kakao.music.R;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.ResourceUtils;

public class RoundedTagContainer extends TagContainer {
    public int horizontalGap;
    public int verticalGap;

    public RoundedTagContainer(Context context) {
        super(context);
        applyStyle();
    }

    public RoundedTagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    /**
     * Padding comes from DensityUtils converting 30 and 18 extra-high-density pixels, for
     * horizontal and vertical padding respectively.
     */
    public final void applyStyle() {
        int paddingHorizontal = DensityUtils.fromXHighDensityPixel(30);
        int paddingVertical = DensityUtils.fromXHighDensityPixel(18);
        int textSize = ResourceUtils.getDimensionPixelSize(R.dimen.todays_tag_text_size);
        horizontalGap = ResourceUtils.getDimensionPixelSize(R.dimen.dp10);
        verticalGap = ResourceUtils.getDimensionPixelSize(R.dimen.dp10);
        tagPaddingLeft = paddingHorizontal;
        tagPaddingTop = paddingVertical;
        tagPaddingRight = paddingHorizontal;
        tagPaddingBottom = paddingVertical;

        setTagTextBackgroundResId(R.drawable.selector_round_line_50dp_todays_hashtag);
        setTagTextColor(Color.rgb(66, 66, 66));
        tagHorizontalSpacing = horizontalGap;
        tagVerticalSpacing = verticalGap;
        setTagFontSize(textSize);
    }

    /**
     * Affects only tags added afterwards, since existing tags keep the TagLayoutParams they were
     * created with. The horizontal gap is reapplied unchanged.
     */
    public void setTextVerticalSpacing(int textVerticalSpacing) {
        verticalGap = textVerticalSpacing;
        tagHorizontalSpacing = horizontalGap;
        tagVerticalSpacing = verticalGap;
    }
}
