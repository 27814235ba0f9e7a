/*
 * Renders a section title row from a MusicStoreTitleItem. bindView sets the tag and title text,
 * row height, top margin, arrow visibility, click handling and an accessibility description, and
 * keeps the item in data2. onClick reads data2, so it depends on bindView having run first. When
 * the item carries a request type, onClick forwards that type and its bundle to onItemClick, first
 * setting a flag on a VideoFragment parent for two specific titles.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.video.VideoFragment;

import adapter2.ItemAdapter;
import app.dto.MusicStoreTitleItem;
import app.model.RecyclerItemTypeProvider;

public class DetailTitleViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.layout_title)
    View titleRootView;
    @BindView(R.id.txt_tt_tag)
    TextView tagTxt;
    @BindView(R.id.txt_tt_name)
    TextView titleTxt;
    @BindView(R.id.img_tt_arrow)
    View arrowView;

    public MusicStoreTitleItem data2;

    public DetailTitleViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {

        MusicStoreTitleItem item = (MusicStoreTitleItem) data;

        // The row is clickable only if it shows an arrow and has a request type. Otherwise any
        // listener left from a previous bind is cleared.
        if (item.isShowArrow() && item.getRequestType() != null) {
            addClickEvent();
        } else {
            clearClickEvent();
        }

        int height;
        // A height of 0 means unset and falls back to the store_title_height dimension. The top
        // margin likewise treats 0 as none, and it is applied only when the params support
        // margins.
        if (item.getHeight() != 0) {
            height = item.getHeight();
        } else {
            height = MusicApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.store_title_height);
        }
        titleRootView.getLayoutParams().height = height;

        if (titleRootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int topMargin = 0;
            if (item.getTopMargin() != 0) topMargin = item.getTopMargin();
            ((ViewGroup.MarginLayoutParams) titleRootView.getLayoutParams()).topMargin = topMargin;
        }

        data2 = item;
        arrowView.setVisibility(item.isShowArrow() ? View.VISIBLE : View.GONE);
        tagTxt.setText(item.getTagName());
        titleTxt.setText(item.getTitle());

        // The check reads the TextView after setText, so a null or empty tag both hide the tag
        // view and leave it out of the description. A suffix is appended to the description only
        // when the arrow shows.
        if (TextUtils.isEmpty(tagTxt.getText().toString())) {
            tagTxt.setVisibility(View.GONE);

            titleRootView.setContentDescription(String.format("%s " + (item.isShowArrow() ? "버튼" : ""), item.getTitle()));
        } else {
            tagTxt.setVisibility(View.VISIBLE);
            titleRootView.setContentDescription(String.format("%s, %s " + (item.isShowArrow() ? "버튼" : ""), item.getTagName(), item.getTitle()));

        }
    }

    @Override
    public final int setContentView() {
        return R.layout.item_detail_title;
    }

    @Override
    public void onClick(View v) {

        // A null request type makes the click do nothing, even if a listener is still attached.
        if (data2.getRequestType() != null) {

            // Under a VideoFragment parent, a title equal to one of two fixed labels sets the
            // matching flag on the fragment before navigation. Other titles set nothing.
            if( getParentFragment() instanceof VideoFragment ) {
                if( TextUtils.equals("카카오TV에서 더보기", data2.getTitle()) ) {
                    ((VideoFragment) getParentFragment()).setUseMoreKakaoTV(true);
                } else if( TextUtils.equals("다른 동영상 보기", data2.getTitle()) ) {
                    ((VideoFragment) getParentFragment()).setUseAnotherVideo(true);
                }
            }

            Bundle bundle = data2.getRequestBundle();
            onItemClick(data2.getRequestType(), bundle);

        }
    }


}
