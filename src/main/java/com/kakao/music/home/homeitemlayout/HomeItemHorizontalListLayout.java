/*
 * Shows a horizontally scrolling row of album cards. The first bindView builds 100
 * HorizontalItemFactory entries, creates one HorizontalListAdapter, attaches it to
 * recyclerContainer and loads the entries; later binds change nothing, and the bound ListItem
 * itself is not read. The adapter gives each position its own view type, and each card only
 * receives the text "by " plus its position.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.common.item.ListItem;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

import java.util.ArrayList;

public class HomeItemHorizontalListLayout extends BaseHomeItemLayout<ListItem> {


    @InjectView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    /**
     * Null until the first bind; this null check is what keeps the 100 entries from being added
     * again on later binds.
     */
    HorizontalListAdapter themeAdapter;


    public HomeItemHorizontalListLayout(Context context) {
        super(context);
    }

    public HomeItemHorizontalListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemHorizontalListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_horizontal;
    }


    @Override
    public void bindView(ListItem item, int position) {

        if (themeAdapter == null) {
            ArrayList<ListItem> items = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                items.add(new HorizontalItemFactory(this));
            }
            themeAdapter = new HorizontalListAdapter();
            recyclerContainer.setAdapter(themeAdapter);
            themeAdapter.addItems(items);
        }


    }


    public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalItemViewHolder> {
        ArrayList<ListItem> items = new ArrayList<>();


        @Override
        public HorizontalItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_album, viewGroup, false);
            // Because getItemViewType returns the position, this int is the adapter position, so
            // the click listener and padding are fixed per position.
            view.setOnClickListener(new HorizontalItemClickListener(this, position));
            // The first card gets tab_content_padding_left on the left and
            // home_item_view_pager_margin on the right; the last card (index 99 with 100 items)
            // has all padding set to zero; other cards keep the layout's own padding.
            if (position == 0) {
                view.setPadding(getResources().getDimensionPixelSize(R.dimen.tab_content_padding_left), 0, getResources().getDimensionPixelSize(R.dimen.home_item_view_pager_margin), 0);
            } else if (items.size() - 1 == position) {
                view.setPadding(0, 0, 0, 0);
                logger.error("마지막 뷰는 패딩 " + 0 + " ");
            }
            return new HorizontalItemViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(HorizontalItemViewHolder holder, int position) {
            // Example: the card at position 3 shows "by 3"; the ListItem at that position is not
            // used.
            holder.setNameTxt("by " + position);
        }

        /**
         * Appends to the existing entries and refreshes every row; it is called only from the
         * first bind.
         */
        public void addItems(ArrayList<ListItem> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    public class HorizontalItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameTxt;

        public HorizontalItemViewHolder(View itemView) {
            super(itemView);
            // nameTxt is looked up only for a RelativeLayout root; setNameTxt skips the update
            // while it is null.
            if (itemView instanceof RelativeLayout) {
                nameTxt = (TextView) itemView.findViewById(R.id.txt_recommend_name);
            }
        }

        public void setNameTxt(String str) {
            if (nameTxt != null) {
                nameTxt.setText(str);
            }
        }

    }


}
