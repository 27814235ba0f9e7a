/*
 * Row of three fixed discovery entries: nothing is bound from data, and a tap on any entry sends a
 * new DiscoveryRecommendItem through the base onItemClick as a recommend request. Only the Context
 * constructor exists, so the row is created from code rather than inflated from XML.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.RequestType;
import com.kakao.music.home.item.DiscoveryRecommendItem;

public class HomeItemDiscoveryRecommendLayout extends BaseHomeItemLayout<DiscoveryRecommendItem> {

    public HomeItemDiscoveryRecommendLayout(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_discovery_recommend;
    }

    @Override
    public void bindView(DiscoveryRecommendItem item, int position) {

    }

    @OnClick({R.id.txt_discovery_now, R.id.txt_discovery_star, R.id.txt_discovery_recommend})
    public void onClick(View view) {
        // The three ids map, in the order now, star, recommend, to item arguments 0, 1 and 2; a
        // click from any other id does nothing.
        switch(view.getId()) {
            case R.id.txt_discovery_now:
                logger.error("now~");
                onItemClick(0, new DiscoveryRecommendItem(0), RequestType.RECOMMEND_FRAGMENT);
                break;
            case R.id.txt_discovery_star:
                onItemClick(0, new DiscoveryRecommendItem(1), RequestType.RECOMMEND_FRAGMENT);
                logger.error("star~");
                break;
            case R.id.txt_discovery_recommend:
                onItemClick(0, new DiscoveryRecommendItem(2), RequestType.RECOMMEND_FRAGMENT);
                logger.error("recommend~");
                break;
        }
    }
}
