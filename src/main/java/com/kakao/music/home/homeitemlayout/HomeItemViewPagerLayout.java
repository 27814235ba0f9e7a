/*
 * Hosts an ItemViewPager inside a home-list row. bindView installs an ItemPagerAdapter only when
 * the pager has no adapter or an empty one, filling it with five fixed label strings. Rebinding
 * the row therefore keeps the existing pages. The adapter inflates one page per label, adds the
 * page to the container itself and removes it in destroyItem. isViewFromObject depends on
 * instantiateItem returning that same view as the page key.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.common.common.ListItem;
import com.kakao.music.common.layout.ItemViewPager;

import java.util.ArrayList;

public class HomeItemViewPagerLayout extends BaseHomeItemLayout<ListItem> {

    @InjectView(R.id.view_pager)
    ItemViewPager pager;

    public HomeItemViewPagerLayout(Context context) {
        super(context);
    }

    public HomeItemViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_viewpager;
    }

    @Override
    public void bindView(ListItem item, int position) {
        // Because the adapter is only replaced when missing or empty, a later bindView with
        // another item or position leaves the adapter's stored index and item unchanged.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            ArrayList<String> testList = new ArrayList<String>();

            for (int i = 0; i < 5; i++) {
                testList.add("Str data " + i);
            }

            ItemPagerAdapter itemPagerAdapter = new ItemPagerAdapter(testList, position, item);
            pager.setAdapter(itemPagerAdapter);
            // With five labels the limit is 4. A page can then be at most four away from the
            // current one, so all five pages stay in the container.
            pager.setOffscreenPageLimit(testList.size() - 1);
            // The gap between pages comes from the home_item_view_pager_margin dimension,
            // converted to whole pixels.
            pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.home_item_view_pager_margin));
        }
    }

    /**
     * Keeps the label list, the row position (as index) and the row item from the bindView call
     * that created it. Each page is the view returned by instantiateItem.
     */
    public class ItemPagerAdapter extends PagerAdapter {

        ArrayList<String> names;
        int index;
        ListItem item;

        public ItemPagerAdapter(ArrayList<String> names, int index, ListItem item) {
            this.names = names;
            this.index = index;
            this.item = item;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pager_item, container, false);
            TextView description = (TextView) view.findViewById(R.id.txt_recommend_description);

            // Even positions 0, 2 and 4 get the fixed description text; odd positions keep the
            // layout's own text.
            if (position % 2 == 0) {
                description.setText("드라이브 휴식 힐링되는 겨울음악");
            }

            TextView recommendName = (TextView) view.findViewById(R.id.txt_recommend_name);
            // The page position indexes names directly; position 3 shows "by Str data 3".
            recommendName.setText("by " + names.get(position));

            // PagerAdapter requires instantiateItem to add the view to the container itself;
            // destroyItem undoes this.
            container.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches only because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }
}
