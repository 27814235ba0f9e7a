/*
 * Title row for store lists that shows an optional tag, a title and an arrow, and makes the row
 * clickable only when the item has an arrow and a request type. bindView sizes the row, sets its
 * top margin, builds a spoken label and remembers the item. onClick later reads the request type
 * and bundle from that remembered item.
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

import app.dto.MusicStoreTitleItem;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter.BaseViewHolder;

public class StoreTitleViewHolder extends BaseViewHolder {

    @BindView(R.id.layout_title) View titleRootView;
    @BindView(R.id.txt_tt_tag) TextView tagTxt;
    @BindView(R.id.txt_tt_name) TextView titleTxt;
    @BindView(R.id.img_tt_arrow) View arrowView;

    /**
     * Set by bindView and read by onClick, so a click always uses the item bound last.
     */
    public MusicStoreTitleItem boundItem;

    public StoreTitleViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override public final int setContentView() {
    	return R.layout.item_home_store_title; 
    }
    
    @Override public final void bindView(RecyclerItemTypeProvider item) {
        MusicStoreTitleItem dtoItem = (MusicStoreTitleItem)item;

        // Clicks are cleared in the other case so a recycled holder does not keep the previous
        // item's click.
        if(dtoItem.isShowArrow() && dtoItem.getRequestType() != null){
            addClickEvent();
        }else{
            clearClickEvent();
        }

        // A height of 0 means unset and falls back to the store_title_height dimension; e.g.
        // getHeight() 120 gives a 120 px row, 0 gives that dimen's pixel size.
        int titleHeight = dtoItem.getHeight() != 0 ? dtoItem.getHeight() :
                MusicApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.store_title_height);
        titleRootView.getLayoutParams().height = titleHeight;

        if(titleRootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            // Applied on every bind, so a recycled row does not keep an earlier item's margin; it
            // is skipped when the params carry no margins.
            int topMargin = dtoItem.getTopMargin() != 0 ? dtoItem.getTopMargin() : 0;
            ((ViewGroup.MarginLayoutParams)titleRootView.getLayoutParams()).topMargin = topMargin;
        }

        boundItem = dtoItem;

        arrowView.setVisibility(dtoItem.isShowArrow() ? View.VISIBLE : View.GONE);
        tagTxt.setText(dtoItem.getTagName());
        titleTxt.setText(dtoItem.getTitle());

        // 접근성 처리
        if(TextUtils.isEmpty(tagTxt.getText().toString())){
            tagTxt.setVisibility(View.GONE);
            // With no tag the spoken label is the title alone, followed by " 버튼" when an arrow
            // shows; e.g. title "Top" with arrow gives "Top 버튼".
            titleRootView.setContentDescription(String.format("%s " + (dtoItem.isShowArrow() ? "버튼" : ""), dtoItem.getTitle()));
        }else{
            tagTxt.setVisibility(View.VISIBLE);
            // With a tag, tag and title are joined by a comma, e.g. tag "New" and title "Top" with
            // arrow give "New, Top 버튼".
            titleRootView.setContentDescription(String.format("%s, %s " + (dtoItem.isShowArrow() ? "버튼" : ""), dtoItem.getTagName(), dtoItem.getTitle()));
        }
    }

    /**
     * Acts only when the bound item has a request type, passing it and the item's bundle to the
     * base holder's onItemClick.
     */
    @Override public void onClick(View v) {
        if(boundItem.getRequestType() != null){
            Bundle bundle = boundItem.getRequestBundle();
            onItemClick(boundItem.getRequestType(), bundle);
        }
    }
}
