/*
 * A pager whose right padding is computed so that one page of the home item image width sits after
 * the layout's left padding, with the rest of the screen width left on the right. initPadding
 * captures the padding at construction. Every measure pass then reapplies it, with the page margin
 * taken off the right side.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.kakao.music.R;

public class ItemViewPager extends BaseViewPager {

    public int itemPaddingLeft;
    public int itemPaddingRight;
    public int itemPaddingTop;
    public int itemPaddingBottom;

    public ItemViewPager(Context context) {
        super(context);
        initPadding();
    }

    public ItemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reapplied on each measure, so changes to the public padding fields take effect on the
        // next layout. For example, right padding 240 with page margin 20 gives 220.
        setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight - getPageMargin(), itemPaddingBottom);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void initPadding() {

        itemPaddingLeft = getPaddingLeft();
        itemPaddingTop = getPaddingTop();
        itemPaddingRight = getPaddingRight();
        itemPaddingBottom = getPaddingBottom();

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int viewPagerWidth = getResources().getDimensionPixelSize(R.dimen.home_item_image_width);

        // The right padding read from layout above is overwritten. For example, screen 1080, left
        // 40 and item width 800 give 240, and the value goes negative if the item is wider than
        // the screen minus the left padding.
        itemPaddingRight = screenWidth - (itemPaddingLeft + viewPagerWidth);
    }
}
