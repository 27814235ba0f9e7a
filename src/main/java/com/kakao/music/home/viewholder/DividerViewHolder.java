/*
 * Draws a plain divider row whose height and colour come from a DividerItem, replacing the
 * divider's layout params on each bind.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;

import adapter2.ItemAdapter;
import app.dto.DividerItem;
import app.model.RecyclerItemTypeProvider;

public class DividerViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.divider)
    View divider;

    public DividerViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {
        DividerItem item = (DividerItem) data;

        // Passing null clears any click listener this holder may have carried from earlier use.
        setOnClickListener(null);
        // New RelativeLayout params with MATCH_PARENT width and the item's pixel height replace
        // the old ones, so item.getHeight() is used as given, including 0.
        divider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.getHeight()));

        // Any id of 0 or more is used as a colour resource. A negative id, such as -1, falls back
        // to recycler_item_divider.
        if (item.getBackgroundColorId() > -1) {
            divider.setBackgroundColor(MusicApplication.getInstance().getResources().getColor(item.getBackgroundColorId()));
        } else {
            divider.setBackgroundColor(MusicApplication.getInstance().getResources().getColor(R.color.recycler_item_divider));
        }
    }

    @Override
    public int setContentView() {
        return R.layout.view_divider;
    }

}
