/*
 * Shows the user's liked music-room albums as a paged list. onViewCreated wires an ItemAdapter
 * plus load and click listeners into the recycler container and loads the first page. onLoadMore
 * appends a page, and onRefresh resets nextCursor before replacing the rows. Each request asks for
 * 20 items after nextCursor, which then moves to the favorite id of the item itemFromEnd(1,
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
import com.kakao.music.model.dto.LikeMusicRoomAlbumDto;

import java.util.List;

import text.StringFormatter;

public class LikeAlbumFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    /**
     * 0 means the first page; refresh, errors and an empty list all put the cursor back there.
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
        return "좋아요한 뮤직룸 앨범이 없습니다.";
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
     * After the row is removed, more rows are pulled in if pages remain; otherwise the empty view
     * is shown or cleared to match the list.
     */
    public void cancelLikeAlbumItem(final int index) {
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
        ApiClient.API().getMusicRoomAlbumList(20, nextCursor).enqueue(new ApiCallback<List<LikeMusicRoomAlbumDto>>(this) {
            @Override
            public void onError(ErrorMessage error) {
                // A failed request makes the next load start again from the first page.
                nextCursor = 0;
                showErrorLayout(adapter, error);
            }

            @Override
            public void onSuccess(List<LikeMusicRoomAlbumDto> result) {
                clearErrorView();
                // Old rows are dropped only once the new page has arrived.
                if (isReset) {
                    adapter.clear();
                }

                if (!result.isEmpty()) {
                    LikeMusicRoomAlbumDto lastItem = (LikeMusicRoomAlbumDto) StringFormatter.itemFromEnd(1, result);
                    // Example: a favorite id of 5012 here makes the next onLoadMore request 20
                    // items after 5012.
                    nextCursor = lastItem.getFavoriteId();
                    clearEmptyView();
                    adapter.addAll(result);
                } else {
                    // An empty later page leaves the rows already shown untouched.
                    if (LikeAlbumFragment.this.recyclerContainer.isEmpty()) {
                        nextCursor = 0;
                        showEmptyView(adapter);
                    }
                }

                // A full page of 20 keeps loading enabled; a page of 13 or 0 items ends it.
                setHasMore2(result.size() > 0 && result.size() >= 20);
            }
        });
    }
}
