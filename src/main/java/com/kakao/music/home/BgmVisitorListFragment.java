/*
 * Shows the members who listened to the track given by btId, page by page, in a recycler list
 * under a back-button action bar. onCreate reads btId and memberId from the arguments.
 * onActivityCreated wires the adapter and item clicks and requests the first page, and onLoadMore
 * or onRefresh request more through loadData. These share pageNumber: loadData advances it before
 * each request, while a refresh, an error, or an empty result on an empty list resets it to zero.
 * Deleting a visitor row removes it locally and posts a DeletePositionEvent.
 */
package com.kakao.music.home;

import android.os.Bundle;

import adapter2.ItemAdapter;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackVisitorDto;

import app.event.DeletePositionEvent;
import app.event.EventBusHolder;

import app.dto.DividerItem;

import app.navigation.FragmentTarget;

public class BgmVisitorListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    public static final String TAG = BgmVisitorListFragment.class.getSimpleName();

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    public int pageNumber = 0;
    public ItemAdapter visitorAdapter;
    public long btId;
    public long memberId;

    public long getBtId() {
        return btId;
    }

    public long getMemberId() {
        return memberId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        actionBarCustomLayout.setTitle("함께 감상한 친구");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        visitorAdapter = new ItemAdapter(this);
        recyclerContainer.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, FragmentTarget target, Bundle bundle) {

                // Only DELETE_VISITOR_LIST_MEMBER is handled here; every other target goes to
                // onRequestFragmentContainer with the item's bundle.
                switch (target) {
                    case DELETE_VISITOR_LIST_MEMBER:
                        visitorAdapter.remove(position);

                        // After a removal, another page is loaded if more remain; otherwise the
                        // empty view is shown or cleared, depending on whether the list is now
                        // empty.
                        if (getRecyclerContainer().isHasMore()) {
                            getRecyclerContainer().loadByScroll(0);
                        } else {

                            if (getRecyclerContainer().isEmpty()) {
                                showEmptyView(visitorAdapter);
                            } else {
                                clearEmptyView();
                            }

                        }

                        // Sends the removed adapter position to other subscribers.
                        EventBusHolder.getInstance().post(new DeletePositionEvent(position));

                        break;
                    default:
                        onRequestFragmentContainer(target, null, bundle);
                        break;
                }
            }
        });

        getRecyclerContainer().setAdapter(visitorAdapter);
        getRecyclerContainer().setOnLoadListener(this);

        loadData(false);
    }

    @Override
    public final String getPageName() {

        return "Story_함께감상한친구";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or keys leave btId and memberId at 0.
        if (getArguments() != null) {
            btId = getArguments().getLong("key.fragment.request.btId");
            memberId = getArguments().getLong("key.fragment.request.memberId");
        }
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
        // Reset before loadData increments it, so a refresh requests page 1; passing true makes
        // the success callback clear the adapter before adding the page.
        pageNumber = 0;
        loadData(true);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_bgm_visitor_list;
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "함께들은 친구가 없습니다.";
    }

    @Override
    public final void loadData(boolean showProgress) {

        // Incremented before the request, so the first call after a reset asks for page 1, the
        // next for page 2, and so on, with 20 items per page.
        pageNumber += 1;

        ApiClient.API().getBgmVisitor(btId, 20, pageNumber).enqueue(new ApiCallback<BgmTrackVisitorDto>(this) {
            @Override
            public void onError(ErrorMessage message) {
                // Reset so the next load starts again from page 1.
                pageNumber = 0;
                showErrorLayout(visitorAdapter, message);
            }

            @Override
            public void onSuccess(BgmTrackVisitorDto result) {

                clearErrorView();

                if (showProgress) {
                    visitorAdapter.clear();
                }

                if (!result.getContents().isEmpty()) {

                    // A top-padding divider is added only above the first page's rows.
                    if (pageNumber == 1) {

                        int topPadding = getResources().getDimensionPixelSize(R.dimen.paget_tab_list_top_padding);
                        DividerItem dividerItem = new DividerItem(topPadding);
                        dividerItem.setBackgroundColorId(R.color.kakao_white);
                        visitorAdapter.add(dividerItem);

                    }

                    clearEmptyView();

                    visitorAdapter.addAll(result.getContents());

                } else {
                    // An empty page on an empty list shows the empty view and resets paging; if
                    // the list already has rows, they are left as they are.
                    if (recyclerContainer.isEmpty()) {
                        pageNumber = 0;
                        showEmptyView(visitorAdapter);
                    }
                }

                // The item count includes the divider row. A first page of 20 visitors gives 21
                // items, so more pages are expected; a first page of 5 gives 6 items and paging
                // stops.
                boolean hasMore = result.getContents().size() > 0 && visitorAdapter.getItemCount() >= 20;
                setHasMore2(hasMore);

            }
        });
    }
}
