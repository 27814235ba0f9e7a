package com.kakao.music.home.viewholder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

import app.dto.MusicStoreNewestTitleItem;
import app.event.EmptyMarkerGamma;
import app.event.EventBusHolder;
import app.event.InternalTabEvent;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter.BaseViewHolder;

public class StoreNewestTitleViewHolder extends BaseViewHolder {
    @BindView(R.id.layout_title) View titleRootView;
    @BindView(R.id.txt_tt_name) TextView titleTxt;
    @BindView(R.id.img_tt_arrow) View arrowView;
    @BindView(R.id.txt_newest_i) TextView txtNewestI;
    @BindView(R.id.txt_newest_o) TextView txtNewestO;

    public MusicStoreNewestTitleItem currentItem;
    /**
     * Starts as true and is not reset in bindView, so the chosen label survives rebinding; only
     * the two click handlers change it.
     */
    public boolean isNewestISelected = true;

    public StoreNewestTitleViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_newest_title;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        MusicStoreNewestTitleItem entry = (MusicStoreNewestTitleItem) item;

        // Click handling needs both an arrow and a request type; onClick later reads currentItem's
        // request type.
        if (entry.isShowArrow() && entry.getRequestType() != null) this.addClickEvent();
        else this.clearClickEvent();

        // A height of 0 falls back to the store_title_height dimension. For example, 0 uses the
        // dimension and 120 sets 120 pixels.
        titleRootView.getLayoutParams().height = entry.getHeight() != 0 ? entry.getHeight() : MusicApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.store_title_height);
        // The top margin is only applied when the layout params support margins.
        if (titleRootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) titleRootView.getLayoutParams()).topMargin = entry.getTopMargin() != 0 ? entry.getTopMargin() : 0;

        currentItem = entry;
        arrowView.setVisibility(entry.isShowArrow() ? View.VISIBLE : View.GONE);

        titleTxt.setText(entry.getTitle());
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The flag is "I" while the first label is selected and "O" otherwise.
        bundle.putString("areaFlag", (isNewestISelected ? "I" : "O"));
        onItemClick(currentItem.getRequestType(), bundle);
    }

    @OnClick(R.id.txt_newest_i)
    public void onClickTxtNewestI() {
        isNewestISelected = true;
        EventBusHolder.getInstance().post(new InternalTabEvent());
        txtNewestI.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
        txtNewestO.setTextColor(ResourceUtils.getColor(R.color.music_font_light_gray));
        txtNewestI.setTypeface(null, Typeface.BOLD);
        txtNewestO.setTypeface(null, Typeface.NORMAL);
    }

    @OnClick(R.id.txt_newest_o)
    public void onClickTxtNewestO() {
        isNewestISelected = false;
        EventBusHolder.getInstance().post(new EmptyMarkerGamma());
        txtNewestI.setTextColor(ResourceUtils.getColor(R.color.music_font_light_gray));
        txtNewestO.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
        txtNewestI.setTypeface(null, Typeface.NORMAL);
        txtNewestO.setTypeface(null, Typeface.BOLD);
    }
}
