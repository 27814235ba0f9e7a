/*
 * Renders a section title row on the home pick screen with an optional tag, an optional arrow, and
 * an accessibility description built from the same texts. bindView stores the item in titleItem,
 * and onClick uses the item's request type and bundle to navigate. onClick does nothing when the
 * request type is null.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.dto.MainPickTitleItem;
import app.model.RecyclerItemTypeProvider;
import butterknife.BindView;

import com.kakao.music.R;

public class PickTitleViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.layout_title)
    View titleRootView;

    @BindView(R.id.txt_tt_tag)
    TextView tagTxt;

    @BindView(R.id.txt_tt_name)
    TextView titleTxt;

    @BindView(R.id.img_tt_arrow)
    View arrowView;

    public MainPickTitleItem titleItem;

    public PickTitleViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_title;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        MainPickTitleItem pickTitle = (MainPickTitleItem) item;
        titleItem = pickTitle;
        // isShowArrow controls both the arrow's visibility and whether the description ends with
        // the button word.
        arrowView.setVisibility(pickTitle.isShowArrow() ? View.VISIBLE : View.GONE);
        tagTxt.setText(pickTitle.getTagName());
        titleTxt.setText(pickTitle.getTitle());

        // Emptiness is checked on the TextView after setText, so a null tag name and an empty one
        // both hide the tag.
        if (TextUtils.isEmpty(tagTxt.getText().toString())) {
            tagTxt.setVisibility(View.GONE);
            // Example: title "Hits" with the arrow gives "Hits 버튼", and without the arrow gives
            // "Hits " with a trailing space.
            titleRootView.setContentDescription(String.format("%s ".concat(pickTitle.isShowArrow() ? "버튼" : ""), pickTitle.getTitle()));
        } else {
            tagTxt.setVisibility(View.VISIBLE);
            // Example: tag "New" and title "Hits" with the arrow shown give "New, Hits 버튼".
            titleRootView.setContentDescription(String.format("%s, %s ".concat(pickTitle.isShowArrow() ? "버튼" : ""), pickTitle.getTagName(), pickTitle.getTitle()));
        }
    }

    @Override
    public void onClick(View v) {
        if (titleItem.getRequestType() != null) {
            Bundle b = titleItem.getRequestBundle();
            onItemClick(titleItem.getRequestType(), b);
        }
    }
}
