/*
 * Loads this friend list from its own endpoint, twenty per page, into the inherited adapter, with
 * no search row. An empty reply shows the empty view and resets the page counter to 0, but only
 * when the container shows nothing.
 */
package app.friend;

import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;

import java.util.List;

public class KakaoFriendFragment extends FriendSearchFragment {

    public KakaoFriendFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadFriendList(final boolean isRefresh, String keyword) {
        loading = true;
        // Incremented before the request, so after a reset the first call asks for page 1.
        page++;

        ApiClient.API().kakaoFriendList(20L, page, keyword).enqueue(new ApiCallback<List<MemberSimpleDto.FollowerMember>>(this) {
            @Override
            public void onSuccess(List<MemberSimpleDto.FollowerMember> followerMembers) {
                loading = false;
                clearErrorView();
                if (isRefresh) {
                    adapter.clear();
                }

                if (!followerMembers.isEmpty()) {
                    clearEmptyView();
                    adapter.addAll(followerMembers);
                } else {
                    if (containerOf(KakaoFriendFragment.this).isEmpty()) {
                        page = 0;
                        showEmptyView(adapter);
                    }

                }
                // Paging continues only when members arrived and the adapter now holds at least 20
                // rows.
                setHasMore2(followerMembers.size() > 0 && adapter.getItemCount() >= 20);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                loading = false;
                page = 0;
                showErrorLayout(adapter, errorMessage);
            }
        });

    }

    @Override
    final public String getEmptyMessage() {
        return "카카오친구가 없습니다.";
    }


    /**
     * Gives the callback access to the inherited recyclerContainer field, so it can check whether
     * anything is shown.
     */
    private static RecyclerContainer containerOf(KakaoFriendFragment fragment) {
        return fragment.recyclerContainer;
    }

}
