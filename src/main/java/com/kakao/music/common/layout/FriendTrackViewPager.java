/*
 * ViewPager that keeps its own copy of its padding and applies it again on every measure. The
 * right side is computed from dimension resources instead of coming from XML.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.kakao.music.R;

public class FriendTrackViewPager extends BaseViewPager {

    public int fixedPaddingLeft, fixedPaddingTop, fixedPaddingRight, fixedPaddingBottom;
    public FriendTrackViewPager(Context context) {
        super(context);
        initPadding();
    }

    public FriendTrackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Right padding is reduced by the page margin on every measure; for example, a stored
        // right padding of 60 with a 10 px margin applies 50.
        setPadding(fixedPaddingLeft,
            fixedPaddingTop,
            fixedPaddingRight - getPageMargin(),
            fixedPaddingBottom);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void updateRightPadding(int position) {

        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        // Positions 0 and 1 use the tab padding dimension; position 2 and above use the
        // friends-track dimension.
        int screenWidth = totalWidth
            - (position > 1
            ? getResources().getDimensionPixelSize(R.dimen.home_item_friends_track_padding)
            : getResources().getDimensionPixelSize(R.dimen.tab_content_padding_left)
        );
        // screenWidth cancels out, leaving right = dimension - left, independent of the screen
        // width.
        fixedPaddingRight = totalWidth - (fixedPaddingLeft + screenWidth);
        // Triggers onMeasure, which applies the new right padding.
        requestLayout();
    }

    /**
     * fixedPadding 값에 화면 넓이에 따라 오른쪽 패딩값을 세팅한다.
     */
    public final void initPadding() {
        this.fixedPaddingLeft = getPaddingLeft();
        this.fixedPaddingTop = getPaddingTop();
        this.fixedPaddingRight = getPaddingRight();
        this.fixedPaddingBottom = getPaddingBottom();

        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        int screenWidth = totalWidth - getResources().getDimensionPixelSize(R.dimen.home_item_friends_track_padding);
        // With a left padding of 20 and a dimension of 80, the right padding becomes 60 on any
        // screen.
        fixedPaddingRight = totalWidth - (fixedPaddingLeft + screenWidth);
    }
}
