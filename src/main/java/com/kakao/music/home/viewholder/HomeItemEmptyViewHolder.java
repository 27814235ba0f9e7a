/*
 * Draws a configurable empty-state row from an EmptyItem: top divider, background visibility and
 * color, an optional height, a message with a fallback, and an optional action button and icon.
 * Most properties are set again on every bind. The height changes only when the item gives a
 * nonzero value.
 */
package com.kakao.music.home.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.dto.EmptyItem;
import app.listeners.EmptyActionClickListener;
import app.model.RecyclerItemTypeProvider;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

public class HomeItemEmptyViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.layout_background)
    RelativeLayout backgroundLayout;

    @BindView(R.id.view_top_divider)
    View topDividerView;

    @BindView(R.id.txt_empty_message)
    TextView emptyTxt;

    @BindView(R.id.txt_action_btn)
    TextView actionBtnTxt;

    @BindView(R.id.img_empty_ico)
    View imgEmptyIco;

    public HomeItemEmptyViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        EmptyItem emptyItem = (EmptyItem) item;

        setOnClickListener(null);

        topDividerView.setVisibility(emptyItem.isShowTopDivider()? View.VISIBLE : View.GONE);

        // isGone hides the background with INVISIBLE rather than GONE, so the row keeps its space
        // in the list.
        backgroundLayout.setVisibility(emptyItem.isGone() ? View.INVISIBLE : View.VISIBLE);

        backgroundLayout.setBackgroundColor(ResourceUtils.getColor(emptyItem.getBackgroundColorResId()));

        // Zero keeps the layout's current height, which after recycling may be a height set for an
        // earlier item. Other values are in dp, so 100 on a screen with density 2.0 becomes 200
        // px.
        if(emptyItem.getBackgroundHeight() != 0){
            ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();

            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, emptyItem.getBackgroundHeight(), MusicApplication.getInstance().getResources().getDisplayMetrics());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            backgroundLayout.setLayoutParams(layoutParams);
        }

        emptyTxt.setText(emptyItem.getEmptyMessage().isEmpty() ? "데이터가 없습니다." : emptyItem.getEmptyMessage());

        // A null or empty action message hides the button, but its click listener is still
        // attached below.
        if(emptyItem.getActionMessage() != null && !emptyItem.getActionMessage().isEmpty()){
            actionBtnTxt.setText(emptyItem.getActionMessage());
            actionBtnTxt.setVisibility(View.VISIBLE);
        } else {
            actionBtnTxt.setVisibility(View.GONE);
        }

        imgEmptyIco.setVisibility(emptyItem.isUseIcon() ? View.VISIBLE : View.GONE);

        actionBtnTxt.setOnClickListener(new EmptyActionClickListener(this, emptyItem));

    }

    @Override
    public int setContentView() {
        return R.layout.item_home_empty;
    }
}
