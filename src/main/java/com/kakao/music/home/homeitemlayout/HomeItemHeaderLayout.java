/*
 * Places a spacer at the top of the home list, and the size of the spacer comes from the bound
 * HomeItemHeaderData. setContentView supplies the layout id, and bindView only resizes the
 * layout_height view.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.home.data.HomeItemHeaderData;

/**
 * 헤더 레이아웃
 */
public class HomeItemHeaderLayout extends BaseHomeItemLayout<HomeItemHeaderData> {

    @InjectView(R.id.layout_height) View layoutHeight;

    public HomeItemHeaderLayout(Context context) {
        super(context);
    }

    public HomeItemHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int setContentView() {
        return R.layout.recycler_header;
    }


    @Override
    public void bindView(HomeItemHeaderData data, int position) {
        // The height is written into the existing layout params without calling requestLayout. The
        // new value is therefore used the next time the view is laid out, for example 120 pixels
        // when getHeaderHeight returns 120.
        layoutHeight.getLayoutParams().height = data.getHeaderHeight();
    }
}
