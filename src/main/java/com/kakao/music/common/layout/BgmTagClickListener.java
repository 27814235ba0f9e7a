/*
 * Toggles a tag chip inside a BgmTagContainer. A click on a selected chip removes it from both the
 * container and its tagViews list, then posts the chip's text on the event bus as a TagNameBox. A
 * click on an unselected chip selects it and shows a delete icon at its end.
 */
package com.kakao.music.common.layout;

import android.view.View;
import android.widget.TextView;

import com.kakao.music.R;

import java.util.List;

import app.event.EventBusHolder;
import app.event.TagNameBox;

public final class BgmTagClickListener implements View.OnClickListener {
    public final BgmTagContainer container;
    public final boolean singleSelection;
    public BgmTagClickListener(BgmTagContainer container, boolean singleSelection){
        this.container = container;
        this.singleSelection = singleSelection;
    }

    @Override
    public void onClick(View view){
        if(view.isSelected()){
            String tagName = ((TextView)view).getText().toString();
            // The chip must leave both the view hierarchy and tagViews, or the deselect loop below
            // would still reach it.
            container.removeView(view);
            container.tagViews.remove(view);
            EventBusHolder.getInstance().post(new TagNameBox(tagName));
            return;
        }

        view.setSelected(true);
        TextView tagView = (TextView)view;
        tagView.setCompoundDrawablePadding(container.getResources().getDimensionPixelSize(R.dimen.dp5));
        tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_delete_white, 0);
        // In single-selection mode the other chips keep their state. Otherwise every other chip in
        // tagViews is deselected and loses its icon and padding.
        if(singleSelection){
            return;
        }

        List<TextView> views = container.tagViews;
        int sz = views.size();
        for(int i = 0; i < sz; ++i){
            TextView sibling = views.get(i);
            boolean equals = tagView.equals(sibling);
            if(!equals){
                sibling.setSelected(false);
                sibling.setCompoundDrawablePadding(0);
                sibling.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}
