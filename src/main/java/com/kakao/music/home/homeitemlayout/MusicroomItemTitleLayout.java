/*
 * Shows a music-room section title, reusing the same layout resource as the home title row.
 * bindView sets the text and stores the item and position. A title tap then posts a RequestEvent
 * with the item's request type and the item itself on the shared event bus. Unlike the home title
 * layout, it does not change the icon or background.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import app.event.EventBusHolder;
import com.kakao.music.bus.event.RequestEvent;
import com.kakao.music.home.homeitem.MusicroomTitleItem;

public class MusicroomItemTitleLayout extends BaseHomeItemLayout<MusicroomTitleItem> {

    @InjectView(R.id.txt_home_item_title)
    TextView titleTxt;

    MusicroomTitleItem item;
    int position;

    public MusicroomItemTitleLayout(Context context) {
        super(context);
    }

    public MusicroomItemTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicroomItemTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_title;
    }

    @Override
    public void bindView(MusicroomTitleItem item, int position) {
        titleTxt.setText(item.getTitle());

        this.item = item;
        this.position = position;
    }

    @Override
    protected void onTitleClick(String title) {
        // Reads the item stored by bindView, so a tap before any bind would hit a null item. The
        // title argument and the stored position are not used.
        EventBusHolder.getInstance().post(new RequestEvent(item.getRequestType(), item));
    }
}
