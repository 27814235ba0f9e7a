/*
 * Row showing up to two broadcast programs side by side. onInitViews gathers the two injected
 * containers into a list once. Each bindView hides both containers, then fills and shows one
 * container per program. A shared click listener reads the program stored on the tapped container
 * and forwards it through the base onItemClick as a broadcast detail request.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.common.RequestType;
import com.kakao.music.common.layout.BroadcastProgramItemContainer;
import app.image.ImageLoader2;
import com.kakao.music.model.BroadcastProgramList;
import com.kakao.music.model.dto.BroadcastProgramDetail;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

public class HomeItemBroadcastProgramLayout extends BaseHomeItemLayout<BroadcastProgramList> {
    @InjectView(R.id.container_broadcast_program_0) BroadcastProgramItemContainer broadcastProgramItemContainer0;
    @InjectView(R.id.container_broadcast_program_1) BroadcastProgramItemContainer broadcastProgramItemContainer1;
    /**
     * Index i holds the container for program i. It is built in onInitViews during the base
     * constructor, and it stays set only because it has no initializer of its own.
     */
    List<BroadcastProgramItemContainer> containers;

    public HomeItemBroadcastProgramLayout(Context context) {
        super(context);
    }

    public HomeItemBroadcastProgramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemBroadcastProgramLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInitViews() {
        containers = Arrays.asList(broadcastProgramItemContainer0, broadcastProgramItemContainer1);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_broadcast;
    }

    /**
     * One listener is shared by both containers and relies on setBroadcastProgramDetail having
     * stored the program during bindView. The field is assigned after the base constructor
     * returns, which is early enough because it is first used in bindView.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v instanceof  BroadcastProgramItemContainer) {
                BroadcastProgramItemContainer container = (BroadcastProgramItemContainer) v;
                onItemClick(0, container.getBroadcastProgramDetail(), RequestType.BROADCAST_DETAIL_FRAGMENT);
            }
        }
    };

    @Override
    public void bindView(BroadcastProgramList items, int position) {
        for(BroadcastProgramItemContainer container : containers) {
            container.setOnClickListener(itemClickListener);
            // INVISIBLE rather than GONE keeps the hidden container's space in the layout.
            container.setVisibility(View.INVISIBLE);
        }

        // Item i goes to containers.get(i), so the list holds at most two programs. A container
        // past items.size() stays hidden.
        for(int i=0;i<items.size();i++) {
            BroadcastProgramDetail item = items.get(i);
            BroadcastProgramItemContainer container = containers.get(i);
            container.setVisibility(View.VISIBLE);

            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getImageUrl(), "C300x300"), container.getProgramImageView());
            container.setProgramName(item.getBpName());
            container.setChannelName(item.getBroadcastChannel().getBcName());
            container.setBroadcastProgramDetail(item);

            // Accessibility label; e.g. program "Morning" on channel "FM1" gives "Morning, FM1
            // 버튼".
            container.setContentDescription(String.format("%s, %s 버튼", item.getBpName(), item.getBroadcastChannel().getBcName()));
        }
    }
}
