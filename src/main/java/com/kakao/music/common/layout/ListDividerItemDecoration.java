/*
 * Draws a divider drawable after each visible RecyclerView child and reserves room for it. The
 * drawable comes either from the theme's listDivider attribute or from a given resource.
 * VERTICAL_LIST draws a line under each child across the padded width; HORIZONTAL_LIST draws a
 * line right of each child down the padded height. getItemOffsets adds the divider's intrinsic
 * size to each item's bottom or right edge, so the drawn divider falls into that gap.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    public final Drawable divider;
    public int orientation;

    public ListDividerItemDecoration(Context context, int orientation) {

        // Reads the theme's listDivider drawable. The TypedArray must be recycled once the
        // drawable is taken.
        final TypedArray attributes = context.obtainStyledAttributes(ATTRS);
        divider = attributes.getDrawable(0);
        attributes.recycle();

        setOrientation(orientation);
    }
    public ListDividerItemDecoration(Context context, int drawableId, int orientation){
        divider = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two constants are accepted and anything else throws. Because both constructors
        // call this, onDraw's else branch can only mean HORIZONTAL_LIST.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }

        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams parameters = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin. For example, bottom 200, margin
            // 8 and intrinsic height 2 give bounds from 208 to 210.
            int top = child.getBottom() + parameters.bottomMargin;

            int intrinsicHeight = divider.getIntrinsicHeight();
            int bottom = top + intrinsicHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams parameters = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts after the child's right margin. For example, a right edge at 300
            // with margin 0 and intrinsic width 1 draws from 300 to 301.
            int left = child.getRight() + parameters.rightMargin;

            int intrinsicWidth = divider.getIntrinsicWidth();
            int right = left + intrinsicWidth;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Every item, the last included, gets the full divider size as a bottom or right offset.
        if (orientation == VERTICAL_LIST) {
            int intrinsicHeight = divider.getIntrinsicHeight();
            outRect.set(0, 0, 0, intrinsicHeight);
        } else {
            int intrinsicWidth = divider.getIntrinsicWidth();
            outRect.set(0, 0, intrinsicWidth, 0);
        }
    }
}
