/*
 * Lists the music-room tracks the user has liked, page by page. onViewCreated wires an ItemAdapter
 * and the load and click listeners into the recycler container and loads the first page.
 * onLoadMore appends, and onRefresh resets nextCursor before replacing the rows. Each request asks
 * for 20 items after nextCursor, which then takes the favorite id of the item itemFromEnd(1,
 * result) returns.
 */
package favorite;

import android.os.Bundle;
import android.view.View;

import adapter2.ItemAdapter;

import app.navigation.Logger2;
import app.navigation.FragmentTarget;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LikeMusicRoomTrackDto;

import java.util.List;

import text.StringFormatter;

public class LikeTrackFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    /**
     * 0 requests the first page; refresh, errors and an empty list put the cursor back to it.
     */
    public long nextCursor = 0;
    public ItemAdapter adapter;

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "좋아요한 뮤직룸 곡이 없습니다.";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        nextCursor = 0;
        loadData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int index, FragmentTarget act, Bundle options) {
                onRequestFragmentContainer(act, null, options);
            }
        });
        loadData(false);
    }

    /**
     * After the row at index is removed, more rows are loaded when pages remain; otherwise the
     * empty view is shown or cleared to match the list.
     */
    public void cancelLikeTrackItem(final int index) {
        adapter.remove(index);

        if (getRecyclerContainer().isHasMore()) {
            getRecyclerContainer().loadByScroll(0);
        } else if (getRecyclerContainer().isEmpty()) {
            showEmptyView(adapter);
        } else {
            clearEmptyView();
        }
    }

    @Override
    public final void loadData(final boolean isReset) {
        ApiClient.API().getMusicRoomTrackList(20, nextCursor).enqueue(new ApiCallback<List<LikeMusicRoomTrackDto>>(this) {
            @Override
            public void onError(ErrorMessage error) {
                // Resetting means the next load after a failure begins again from the first page.
                nextCursor = 0;
                showErrorLayout(adapter, error);
            }

            @Override
            public void onSuccess(List<LikeMusicRoomTrackDto> result) {
                clearErrorView();
                // A refresh keeps the old rows on screen until the new page is ready.
                if (isReset) {
                    adapter.clear();
                }

                if (!result.isEmpty()) {
                    LikeMusicRoomTrackDto lastItem = (LikeMusicRoomTrackDto) StringFormatter.itemFromEnd(1, result);
                    // Example: a favorite id of 6408 here makes the next onLoadMore request 20
                    // items after 6408.
                    nextCursor = lastItem.getFavoriteId();
                    clearEmptyView();
                    adapter.addAll(result);
                } else {
                    // An empty later page changes nothing that is already shown.
                    if (LikeTrackFragment.this.recyclerContainer.isEmpty()) {
                        nextCursor = 0;
                        showEmptyView(adapter);
                    }
                }

                // Logs each page's size before the has-more decision below.
                Logger2.e("size : " + result.size());
                // Only a full page of 20 allows another load; 15 or 0 items stop paging.
                setHasMore2(result.size() > 0 && result.size() >= 20);
            }
        });
    }
}
