/*
 * Scroll listener with both callbacks left empty, so scrolling a container that uses it triggers
 * nothing extra.
 */
package app.friend;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.common.layout.RecyclerContainer;

public final class ScrollListener implements RecyclerContainer.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy, int itemCount, int itemLastIndex, RecyclerContainer.ScrollState scrollState) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
