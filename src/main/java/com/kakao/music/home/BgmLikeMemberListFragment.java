/*
 * Shows a paged list of members who liked either a story item (btId) or an album item (mraId).
 * onCreate reads both ids and the starting like count from the arguments. onActivityCreated builds
 * the adapter, hooks item clicks and the load listener, then requests the first page. Refresh and
 * load-more both go through loadData, which advances page before each request. Removing a member
 * updates the adapter and the title count locally.
 */
package com.kakao.music.home;

import android.os.Bundle;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.navigation.FragmentTarget;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiClient;

public class BgmLikeMemberListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "LikeMemberListFragment";

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    /**
     * Like count shown in the title, taken from the arguments and lowered by one for each member
     * removed from the list.
     */
    public long count = 0;
    public ItemAdapter adapter;
    /**
     * Last page requested; loadData increments it first, so the first request asks for page 1, and
     * onRefresh resets it to 0 to start over at page 1.
     */
    public int page = 0;

    public long btId;
    public long mrId;
    public long mraId;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_bgm_like_member_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        actionBarCustomLayout.setTitle("좋아요 " + count);

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
        adapter = new ItemAdapter(this);
        recyclerContainer.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, FragmentTarget fragmentTarget, Bundle bundle) {
                switch (fragmentTarget) { 
                    // The prefix decrement lowers count before the title is built, so a count of 3
                    // shows "좋아요 2". If more pages remain, another load is triggered to refill the
                    // list; otherwise the empty view is shown or cleared depending on what is
                    // left.
                    case DELETE_LIKE_LIST_MEMBER:
                        adapter.remove(position);
                        actionBarCustomLayout.setTitle("좋아요 " + --count);
                        if (getRecyclerContainer().isHasMore()) {
                            getRecyclerContainer().loadByScroll(0);
                        } else {
                            if (getRecyclerContainer().isEmpty()) {
                                showEmptyView(adapter);
                            } else {
                                clearEmptyView();
                            }
                        }
                        break;
                    default:
                        onRequestFragmentContainer(fragmentTarget, null, bundle);
                }
            }
        });
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        loadData(false);

        // Page-view logging prefers btId; the album name is logged only when btId is 0 and mraId
        // is nonzero, and nothing is logged when both are 0.
        if(btId != 0) addPageView("Story_좋아요한친구");

        else {
            if(mraId != 0) addPageView("Room_앨범상세좋아요");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            btId = getArguments().getLong("key.fragment.request.btId");
            mraId = getArguments().getLong("key.fragment.request.mraId");
            count = getArguments().getLong("key.count");
            mrId = getArguments().getLong("key.fragment.request.mrId");
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "좋아요한 친구가 없습니다.";
    }

    @Override
    public void onRefresh() {
        page = 0;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public final void loadData(final boolean clear) {
        page++;
        // A positive btId selects the story endpoint; otherwise the album endpoint is used with
        // mraId. Both request 20 per page, and clear reaches the callbacks as true only from
        // onRefresh.
        if (btId > 0) {
            ApiClient.API().getBgmLikeMember(btId, 20, page).enqueue(new LikeMemberRefreshCallback(this, this, clear));
        } else {
            ApiClient.API().mraLikeMember(mraId, 20L, page).enqueue(new LikeMemberLoadCallback(this, clear));
        }
    }

    public long getBtId() {
        return btId;
    }

    public long getMrId() { return mrId; }

    public long getMraId() { return mraId; }
}
