/*
 * Shows a section title in the home list and styles it as tappable only when the item allows
 * clicks. bindView sets the text, stores the item and position, and picks the icon and background.
 * onTitleClick is a base-class hook that forwards the stored position, item and request type to
 * onItemClick. A title click before any bindView would read null fields.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.home.homeitem.HomeTitleItem;

public class HomeItemTitleLayout extends BaseHomeItemLayout<HomeTitleItem> {

    @InjectView(R.id.txt_home_item_title)
    TextView titleTxt;

    HomeTitleItem item;
    /**
     * Set by bindView and passed on to onItemClick when the title is tapped.
     */
    int position;

    public HomeItemTitleLayout(Context context) {
        super(context);
    }

    public HomeItemTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_title;
    }

    @Override
    public void bindView(HomeTitleItem item, int position) {
        titleTxt.setText(item.getTitle());

        this.item = item;
        this.position = position;

        // Both branches set both the icon and the background. Rebinding this view with a different
        // item therefore never keeps the previous item's look.
        if (!item.isClickEnabled()) {
            // disable 시에 아래 화살표 background 처리를 위한 항목 삭제
            titleTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            titleTxt.setBackgroundColor(getResources().getColor(R.color.tab_default));
        } else {
            // Only the right-hand compound drawable is set; the left, top and bottom slots are
            // cleared with 0.
            titleTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_icon_arrow, 0);
            titleTxt.setBackgroundResource(R.drawable.selector_tab_item);
        }
    }

    @Override
    protected void onTitleClick(String title) {
        // The title argument is ignored; the request type comes from the stored item.
        onItemClick(position, item, item.getRequestType());
    }
}
