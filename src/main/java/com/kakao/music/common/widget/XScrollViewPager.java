package com.kakao.music.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kakao.music.common.layout.BaseViewPager;

/**
 * Pager of the player's album covers. Besides the ViewPager it tells its scroll state (0 idle,
 * 1 dragging, 2 settling) and, for a page that is laid out, the page object, so the player can
 * move the neighbouring cover while a swipe goes on.
 */
public class XScrollViewPager extends BaseViewPager {

    /** A laid-out page: the adapter's object for it (the page view) and its position. */
    public static class ItemInfo {
        public final Object object;
        public final int position;

        public ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private int scrollState = SCROLL_STATE_IDLE;

    public XScrollViewPager(Context context) {
        this(context, null);
    }

    public XScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    public int getScrollState() {
        return scrollState;
    }

    /** The laid-out page at position (pages one pager width apart), or null if it isn't there. */
    public ItemInfo infoForPosition(int position) {
        int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        if (pageWidth <= 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            if (Math.round((child.getLeft() - getPaddingLeft()) / (float) pageWidth) == position) {
                return new ItemInfo(child, position);
            }
        }
        return null;
    }
}
