/*
 * Lists the artists the user has liked, one page at a time. onViewCreated connects an ItemAdapter
 * and the load and click listeners to the recycler container and fetches the first page.
 * onLoadMore adds the next page, and onRefresh clears nextCursor and swaps in fresh rows. Requests
 * take 20 items after nextCursor, which then becomes the favorite id of the item itemFromEnd(1,
 * result) returns.
 */
package favorite;

import android.os.Bundle;
import android.view.View;

import adapter2.ItemAdapter;

import app.navigation.FragmentTarget;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LikeStoreArtistDto;

import java.util.List;

import text.StringFormatter;

public class LikeStoreArtistFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    /**
     * 0 stands for the first page and is restored on refresh, on error and when nothing is listed.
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
        return "좋아요한 아티스트가 없습니다.";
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
     * Drops the row at index, then either loads more when pages remain, or shows or clears the
     * empty view depending on whether rows are left.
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
        ApiClient.API().getStoreArtistList(20, nextCursor).enqueue(new ApiCallback<List<LikeStoreArtistDto>>(this) {
            @Override
            public void onError(ErrorMessage error) {
                // A failed request restarts paging from the first page on the next load.
                nextCursor = 0;
                showErrorLayout(adapter, error);
            }

            @Override
            public void onSuccess(List<LikeStoreArtistDto> result) {
                clearErrorView();
                // Clearing waits for the new page, so a refresh never shows a blank list while
                // loading.
                if (isReset) {
                    adapter.clear();
                }

                if (!result.isEmpty()) {
                    LikeStoreArtistDto lastItem = (LikeStoreArtistDto) StringFormatter.itemFromEnd(1, result);
                    // Example: a favorite id of 3305 here makes the next onLoadMore fetch 20 items
                    // after 3305.
                    nextCursor = lastItem.getFavoriteId();
                    clearEmptyView();
                    adapter.addAll(result);
                } else {
                    // The empty view appears only when nothing is listed at all.
                    if (LikeStoreArtistFragment.this.recyclerContainer.isEmpty()) {
                        nextCursor = 0;
                        showEmptyView(adapter);
                    }
                }

                // A page of exactly 20 allows another load; 11 or 0 items mark the end.
                setHasMore2(result.size() > 0 && result.size() >= 20);
            }
        });
    }
}
