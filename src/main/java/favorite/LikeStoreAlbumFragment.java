/*
 * Shows the user's liked store albums as a paged list. onViewCreated attaches an ItemAdapter and
 * the load and click listeners to the recycler container, then loads the first page. onLoadMore
 * appends the next page, while onRefresh zeroes nextCursor and replaces the rows. Every request
 * asks for 20 items after nextCursor, which advances to the favorite id of the item itemFromEnd(1,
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
import com.kakao.music.model.dto.LikeStoreAlbumDto;

import java.util.List;

import text.StringFormatter;

public class LikeStoreAlbumFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    /**
     * 0 requests the first page; refresh, errors and an empty list reset the cursor to it.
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
        return "좋아요한 앨범이 없습니다.";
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
     * Removes the row at index. If more pages exist it triggers another load; otherwise the empty
     * view is shown or cleared to match what remains.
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
        ApiClient.API().getStoreAlbumList(20, nextCursor).enqueue(new ApiCallback<List<LikeStoreAlbumDto>>(this) {
            @Override
            public void onError(ErrorMessage error) {
                // Resetting here means the next load after a failure starts again from the first
                // page.
                nextCursor = 0;
                showErrorLayout(adapter, error);
            }

            @Override
            public void onSuccess(List<LikeStoreAlbumDto> result) {
                clearErrorView();
                // On refresh the old rows stay visible until the replacement page arrives.
                if (isReset) {
                    adapter.clear();
                }

                if (!result.isEmpty()) {
                    LikeStoreAlbumDto lastItem = (LikeStoreAlbumDto) StringFormatter.itemFromEnd(1, result);
                    // Example: a favorite id of 8120 here makes the next onLoadMore ask for 20
                    // items after 8120.
                    nextCursor = lastItem.getFavoriteId();
                    clearEmptyView();
                    adapter.addAll(result);
                } else {
                    // A short empty page after earlier ones keeps the current rows.
                    if (LikeStoreAlbumFragment.this.recyclerContainer.isEmpty()) {
                        nextCursor = 0;
                        showEmptyView(adapter);
                    }
                }

                // Only a full page of 20 keeps paging on; 7 or 0 items stop it.
                setHasMore2(result.size() > 0 && result.size() >= 20);
            }
        });
    }
}
