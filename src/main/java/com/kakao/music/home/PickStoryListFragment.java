/*
 * Lists featured BGM tracks in pages of 30, grouping them into rows of three so that each adapter
 * item is one row. onViewCreated sets up the action bar and adapter and loads page 1. onLoadMore
 * requests the next page, while onRefresh sets page back to 0 so that the increment in loadData
 * requests page 1 again. The page counter and loading flag are shared between loadData and its
 * callbacks.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.FeaturedBgmTrackDto;
import com.kakao.music.model.dto.FeaturedBgmTrackViewHolderItem;

import java.util.List;

import adapter2.ItemAdapter;

public class PickStoryListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "PickStoryListFragment";
    @BindView(R.id.layout_header_actionbar) ActionBarCustomLayout actionBarCustomLayout;
    public ItemAdapter adapter;

    /**
     * Number of tracks per row item; 30 divided by this value also gives the number of rows a full
     * page produces.
     */
    public final int itemsPerRow = 3;
    /**
     * Last requested page number; loadData increments it before each request, so the first request
     * asks for page 1.
     */
    public int page = 0;
    public boolean loading;
    public String title;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_pick_story_list;
    }

    @Override
    public final String getPageName() {
        return "Pick_사연모아보기상세";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("key.title");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionBarCustomLayout.setTitle(title);
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        loadData(false);
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "데이터가 없습니다.";
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        page = 0;
        loadData(true);
    }

    @Override
    public final void loadData(final boolean refresh) {
        // A load-more during a running request is ignored; a refresh always proceeds.
        if(!refresh && loading) return;

        loading = true;
        page ++;

        // 30 is the page size, and the hasMore check below relies on the same constant.
        ApiClient.API().getFeaturedBgmTrackDto(30, page)
                .enqueue(new ApiCallback<List<FeaturedBgmTrackDto>>(this) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        loading = false;
                        // Resetting page on error makes the next load request page 1.
                        page = 0;

                        showErrorLayout(adapter, errorMessage);
                    }

                    @Override
                    public void onSuccess(List<FeaturedBgmTrackDto> response) {
                        loading = false;
                        clearErrorView();

                        if (refresh) {
                            adapter.clear();
                        }
                        if (!response.isEmpty()) {
                            clearEmptyView();

                            // Group the tracks into rows of itemsPerRow
                            FeaturedBgmTrackViewHolderItem item = new FeaturedBgmTrackViewHolderItem();
                            // Only the first row of page 1 is flagged, because the row objects
                            // created later in the loop never set the flag.
                            item.setFirstItem(page == 1);
                            for (int index = 0; index < response.size(); index ++) {
                                FeaturedBgmTrackDto dto = response.get(index);
                                item.add(dto);
                                // For example, 7 tracks give rows of 3, 3 and 1: each full row is
                                // added when it fills, and the partial row is added at the last
                                // index. With 6 tracks the last index fills a row, so no empty row
                                // is added.
                                if(item.size() == itemsPerRow) {
                                    adapter.add(item);
                                    item = new FeaturedBgmTrackViewHolderItem();
                                } else if(index == response.size()-1 && !item.isEmpty()) {
                                    adapter.add(item);
                                }
                            }
                        } else if (recyclerContainer.isEmpty()) {
                            page = 0;
                            showEmptyView(adapter);
                        }
                        // More pages are assumed when this response was non-empty and the adapter
                        // holds at least 30/3 = 10 items. For example, a first page of 30 tracks
                        // makes 10 rows and gives true, while 12 tracks make 4 rows and give
                        // false.
                        setHasMoreWithNullCheck(response.size() > 0 && adapter.getItemCount() >= (30/itemsPerRow) ? true : false);
                    }
                });
    }
}
