package com.kakao.music.view;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tortara.android.framework.view.listview.index.IndexScroller;

/**
 * The section index bar of SectionListView_v1: the framework's index bar under the names this
 * list calls (setAdapter, hide).
 */
public class IndexScroller_v1 extends IndexScroller {

    public IndexScroller_v1(Context context, ListView listView) {
        super(context, listView);
    }

    public void setAdapter(ListAdapter adapter) {
        setSectionAdapter(adapter);
    }

    public void hide() {
        hideRightNow();
    }
}
