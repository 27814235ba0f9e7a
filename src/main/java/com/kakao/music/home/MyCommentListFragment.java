/*
 * Shows the current user's comments as a paged list, fetched 20 at a time. Each page starts from
 * the pivotId of the last item received. Loading goes through loadData, called by the first load,
 * pull-to-refresh, load-more and comment-added events, and the loading flag keeps only one request
 * running. Items with JSON content have their component list parsed before being added, since
 * MyCommentLayout renders from that list. The fragment registers on the event bus in onCreate and
 * unregisters in onDestroy.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ComponentDto;
import com.kakao.music.model.dto.MyCommentDto;
import com.kakao.music.util.ResourceUtils;

import adapter2.ItemAdapter;
import app.dto.EmptyItem;
import app.event.CommentAddedEvent;
import app.event.CommentRemoveEvent;
import app.event.EventBusHolder;
import com.squareup.otto.Subscribe;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.Logger2;
import text.StringFormatter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <pre>
 * 작성한 댓글 ( Activity ContentFragment )
 * </pre>
 */
public class MyCommentListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "MyCommentListFragment";

    public final int pageSize = 20;
    /**
     * 0 means the first page and is sent as null; after that it holds the pivotId of the last item
     * loaded.
     */
    public long pivotId;

    /**
     * Set before each request and cleared in both callbacks; while it is set, every loadData call,
     * refresh included, is dropped.
     */
    public boolean loading;   // 중복 조회 방지

    public ItemAdapter adapter;

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @Override
    public final String getPageName() {
        return "Room_내가작성한댓글";
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_mycomment;
    }


    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "최근 작성한 댓글이 없습니다.";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);

        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setEnabledSwipeRefresh(true);

        // 최초 데이터 로드
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 이벤트버스 register
        EventBusHolder.getInstance().register(this);
    }

    /**
     * 댓글 작성 완료 이벤트
     */
    @Subscribe
    public void onCommentAdd(CommentAddedEvent event) {
        loadData(true);
    }

    /**
     * 댓글 삭제 완료 이벤트
     */
    @Subscribe
    public void onCommentDeleteSuccess(CommentRemoveEvent event) {
        // The index counts every adapter item, not just comments, so it matches the adapter
        // position passed to remove.
        int index = 0;
        for (RecyclerItemTypeProvider dto : adapter.getItem()) {
            if (RecyclerItemType.MY_COMMENT_ITEM.equals(dto.getRecyclerItemType())) {
                MyCommentDto commentDto = (MyCommentDto) dto;
                // 삭제 comment id 'event'에 있는 commentDto id 비교
                if (event.data.getCommentId().equals(commentDto.getCommentId())) {
                    adapter.remove(index);

                    // After a removal, when more pages exist and fewer than a page of rows remain,
                    // the next page is fetched from the current pivot. Example: 20 rows, hasMore
                    // true, remove one, 19 < 20, so onLoadMore runs. If no rows remain, the empty
                    // item is shown instead.
                    if (hasMore && adapter.getItemCount() < pageSize) {
                        onLoadMore();
                    } else if (adapter.getItemCount() == 0) {
                        addEmptyView();
                    }

                    // Only the first matching comment is removed, and the loop stops right after
                    // changing the list.
                    break;
                }
            }
            index++;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionBarCustomLayout.setTitle("작성한 댓글");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public final void loadData(boolean flag) {
        if (loading) {
            return;
        }

        loading = true;

        // A fresh load resets the cursor and clears the rows before the request is sent.
        if (flag) {
            pivotId = 0;
            adapter.clear();
        }

        ApiClient.API()
                .myCommentList(pageSize, pivotId == 0 ? null : pivotId)
                .enqueue(new ApiCallback<List<MyCommentDto>>(this) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        Logger2.error(StringFormatter.join("Urls.API_MUSIC_ROOM_WISH errorMessage : ", errorMessage));
                        // On error, only the flag is cleared; rows already cleared by a refresh
                        // stay cleared.
                        loading = false;
                    }

                    @Override
                    public void onSuccess(List<MyCommentDto> myCommentDtos) {
                        clearErrorView();

                        // The empty item appears only when the first page comes back empty; an
                        // empty later page adds nothing.
                        if (myCommentDtos.isEmpty() && pivotId == 0) {
                            addEmptyView();
                        }

                        for (MyCommentDto myCommentDto : myCommentDtos) {
                            if (TextUtils.equals("text/hanover-comment-json", myCommentDto.getContentType())) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<ComponentDto> so Gson can build a typed list.
                                Type listType = new TypeToken<List<ComponentDto>>() {
                                }.getType();
                                List<ComponentDto> componentDtoList = gson.fromJson(myCommentDto.getContent(), listType);
                                myCommentDto.setComponentDtoList(componentDtoList);
                            }

                            adapter.add(myCommentDto);

                            // Updated for each item, so after the loop the cursor is the last
                            // item's pivotId.
                            pivotId = myCommentDto.getPivotId();
                        }

                        // A full page means more may exist; 20 items give true, and 7 stop further
                        // paging.
                        setHasMore2(myCommentDtos.size() >= pageSize);
                        loading = false;
                    }
                });
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    public final void addEmptyView() {
        setRootBackgroundColor(ResourceUtils.getColor(R.color.recycler_item_divider));

        EmptyItem item = new EmptyItem();
        item.setEmptyType(RecyclerItemType.MUSICROOM_COMMENT_EMPTY);
        item.setEmptyMessage("최근 작성한 댓글이 없습니다.");
        item.setBackgroundColorResId(R.color.main_white);
        item.setShowTopDivider(true);

        adapter.add(item);
        setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));
    }

    public static MyCommentListFragment newInstance() {
        MyCommentListFragment fragment = new MyCommentListFragment();
        return fragment;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
