/*
 * A list row that only shows a loading spinner. It has a context-only constructor and takes
 * ListItem items but ignores their content. bindView just makes sure the ProgressBar is visible.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.common.common.ListItem;

public class LoadMoreLayout extends BaseHomeItemLayout<ListItem> {


    @InjectView(R.id.loading_progress)
    ProgressBar progressBar;

    public LoadMoreLayout(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.item_load_more;
    }

    @Override
    public void bindView(ListItem item, int position) {
        // Setting visibility only when it differs leaves an already visible bar untouched. A bar
        // hidden elsewhere becomes visible again on the next bind.
        if (progressBar.getVisibility() != VISIBLE) {
            progressBar.setVisibility(VISIBLE);
        }
    }
}
