/*
 * Presents the user's liked store music lists as a paged list. onViewCreated attaches an
 * ItemAdapter and the load and click listeners to the recycler container, then loads the first
 * page. onLoadMore appends the next page; onRefresh zeroes nextCursor and replaces the rows.
 * Unlike the favorite-id lists, paging here follows the pivot id of the item itemFromEnd(1,
 * result) returns, 20 items per request.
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
import com.kakao.music.model.dto.LikeStoreMusicListDto;

import java.util.List;

import text.StringFormatter;

public class LikeStoreMusicFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    /**
     * Pivot id to continue after; 0 is turned into a null argument in loadData, so refresh, errors
     * and an empty list all restart paging.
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
        return "좋아요한 플레이리스트가 없습니다.";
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
     * Removes the row at index, then loads more when pages remain, or shows or clears the empty
     * view depending on whether rows are left.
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
        // the first page is requested without a pivot id
        ApiClient.API().getStoreMusicList(20, nextCursor == 0 ? null : nextCursor).enqueue(new ApiCallback<List<LikeStoreMusicListDto>>(this) {
            @Override
            public void onError(ErrorMessage error) {
                // Because the request turns 0 into null, the load after a failure goes out without
                // a pivot id.
                nextCursor = 0;
                showErrorLayout(adapter, error);
            }

            @Override
            public void onSuccess(List<LikeStoreMusicListDto> result) {
                clearErrorView();
                // Old rows are replaced only once the new page has arrived.
                if (isReset) {
                    adapter.clear();
                }

                if (!result.isEmpty()) {
                    LikeStoreMusicListDto lastItem = (LikeStoreMusicListDto) StringFormatter.itemFromEnd(1, result);
                    // Example: a pivot id of 7730 here makes the next onLoadMore send 7730 as the
                    // pivot.
                    nextCursor = lastItem.getPivotId();
                    clearEmptyView();
                    adapter.addAll(result);
                } else {
                    // An empty later page leaves the rows on screen unchanged.
                    if (LikeStoreMusicFragment.this.recyclerContainer.isEmpty()) {
                        nextCursor = 0;
                        showEmptyView(adapter);
                    }
                }

                // A full page of 20 keeps paging enabled; 9 or 0 items end it.
                setHasMore2(result.size() > 0 && result.size() >= 20);
            }
        });
    }
}
