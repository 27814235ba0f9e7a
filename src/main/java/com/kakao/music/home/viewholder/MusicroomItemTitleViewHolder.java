/*
 * Shows a section title from a MusicroomTitleItem and keeps the item. onClick posts an
 * ItemTypeEvent, carrying the item's request type and the item itself, to the shared event bus.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.dto.MusicroomTitleItem;
import app.event.EventBusHolder;
import app.event.ItemTypeEvent;
import app.model.RecyclerItemTypeProvider;

import com.kakao.music.R;

public class MusicroomItemTitleViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_home_item_title)
    TextView titleTxt;

    /**
     * Replaced on each bind; onClick reads it, so onClick depends on bindView having run first.
     */
    public MusicroomTitleItem titleItem;

    public MusicroomItemTitleViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_title;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        MusicroomTitleItem musicroomItem = (MusicroomTitleItem) item;
        titleTxt.setText(musicroomItem.getTitle());
        titleItem = musicroomItem;
    }

    @Override
    public void onClick(View v) {
        // The event carries both the request type and the full item, so subscribers can act on
        // either one.
        EventBusHolder.getInstance().post(new ItemTypeEvent(titleItem.getRequestType(), titleItem));
    }
}
