/*
 * Draws a plain divider row, inflated from view_divider, whose height and color come from the
 * bound DividerItem.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.home.item.DividerItem;

public class HomeItemDividerLayout extends BaseHomeItemLayout<DividerItem> {

    @InjectView(R.id.divider)
    View divider;

    public HomeItemDividerLayout(Context context) {
        super(context);
    }

    public HomeItemDividerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemDividerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int setContentView() {
        return R.layout.view_divider;
    }

    @Override
    public void bindView(DividerItem item, int position) {
        // The height is written into the view's existing layout params, so the item's height is
        // taken as pixels.
        divider.getLayoutParams().height = item.getHeight();
        // Any negative id, such as -1, means no color was chosen and falls back to
        // recycler_item_divider; zero or above is used as a color resource id.
        if (item.getBackgroundColorId() > -1) {
            divider.setBackgroundColor(getResources().getColor(item.getBackgroundColorId()));
        } else {
            divider.setBackgroundColor(getResources().getColor(R.color.recycler_item_divider));
        }
    }
}
