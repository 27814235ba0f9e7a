/*
 * Shows the blocked users as a paged list with a description header, and lets each row unblock its
 * user. loadData fetches pages of 20 and stores the last memberId received in nextMemberId as the
 * cursor. onRefresh resets that cursor and clears the list, while onLoadMore continues from it. A
 * DELETE_UNFRIENDS row click sends a delete request; on success it removes the row, then either
 * loads more or switches between the empty view and the description.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter2.ItemAdapter;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;

import java.util.Collections;
import java.util.List;

import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import friend.Friend;
import text.StringFormatter;

/**
 * 설정 > 더보기 > 차단사용자 관리
 */
public class BlockUserFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "SettingSubBlockUserFragment";
    public ActionBarCustomLayout actionBarLayout;
    /**
     * Paging cursor sent with each list request; 0 asks for the first page, and onRefresh resets
     * it to 0.
     */
    public long nextMemberId = 0;
    /**
     * Assigned only in getHeaderView, yet used by both response callbacks, so the header must
     * exist before any response arrives.
     */
    public TextView descriptionView;
    public ItemAdapter adapter;

    @Override
    public final String getPageName() {
        return "More_차단사용자관리";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rootView.setBackgroundColor(getResources().getColor(R.color.tab_background));

        // Created before the click listener, which removes rows from it, and before setAdapter
        // below.
        adapter = new ItemAdapter(this);

        getRecyclerContainer().setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(final int position, FragmentTarget target, Bundle data) {

                switch (target) {
                    case DELETE_UNFRIENDS:
                        if (data != null) {
                            // The row's id comes from the click bundle and is sent as a
                            // one-element list; without a bundle nothing is requested.
                            long mrId = data.getLong("key.fragment.request.mrId");
                            ApiClient.API().deleteUnfriend(Collections.singletonList(mrId)).enqueue(new ApiCallback<Object>(BlockUserFragment.this) {
                                @Override
                                public void onSuccess(Object result) {
                                    adapter.remove(position);
                                    // While more pages remain, the container is asked to load
                                    // instead of checking for emptiness, so the list can refill
                                    // after removals.
                                    if (getRecyclerContainer().isHasMore()) {
                                        getRecyclerContainer().loadByScroll(0);
                                    } else {
                                        // 아이템이 모두 삭제되었을 경우 빈 화면을 보여준다.
                                        if (getRecyclerContainer().isEmpty()) {
                                            showEmptyView(adapter);
                                            descriptionView.setVisibility(View.GONE);
                                        } else {
                                            clearEmptyView();
                                            descriptionView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                @Override
                                public void onError(ErrorMessage e) {
                                    Logger2.e(e.toString());
                                }
                            });
                        }
                        break;
                }
            }
        });

        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        // First page: nextMemberId is still 0 and refresh is false, so nothing is cleared.
        loadData(false);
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
        nextMemberId = 0;
        // refresh=true makes the success callback clear the adapter before adding the new page, so
        // old rows stay visible until the response arrives.
        loadData(true);
    }

    @Override
    public final View getHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_header_sub_title_description, (ViewGroup) getRootView(), false);
        actionBarLayout = (ActionBarCustomLayout) view.findViewById(R.id.layout_header_actionbar);
        actionBarLayout.setTitle("차단 사용자 관리");
        actionBarLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        descriptionView = (TextView) view.findViewById(R.id.txt_description);
        descriptionView.setText("500명까지 사용자를 차단할 수 있습니다. 추가 차단을 원하실 경우, 기존 차단 사용자를 해제한 뒤 이용해주세요.");

        return view;
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "차단한 사용자가 없습니다.";
    }

    @Override
    public final void loadData(final boolean refresh) {
        ApiClient.API().unfriendList(20L, nextMemberId).enqueue(new ApiCallback<List<Friend>>(this) {
            @Override
            public void onSuccess(List<Friend> data) {
                clearErrorView();

                if (refresh) {
                    adapter.clear();
                }

                // An empty page leaves nextMemberId unchanged, and the empty view appears only
                // when the container holds no rows at all.
                if (!(data.isEmpty())) {
                    // 마지막 항목의 memberId를 다음 페이지 요청 기준으로 사용
                    nextMemberId = ((Friend) StringFormatter.getFromEnd(1, data)).getMemberId();
                    clearEmptyView();
                    descriptionView.setVisibility(View.VISIBLE);
                    adapter.addAll(data);
                } else {
                    if (recyclerContainer.isEmpty()) {
                        showEmptyView(adapter);
                        descriptionView.setVisibility(View.GONE);
                    }
                }

            // More pages are assumed only when this page was non-empty and the list holds at least
            // 20 rows. For example, a first page of 7 gives false and a first page of 20 gives
            // true; 25 rows after a second page of 5 still give true until an empty page arrives.
            setHasMore2(data.size() > 0 && (adapter.getItemCount() >= 20));
            }

            @Override
            public void onError(ErrorMessage e) {
                showErrorLayout(adapter, e);
            }
        });
    }
}
