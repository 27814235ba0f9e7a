/*
 * Loads the follower list, twenty per page, with the keyword passed through as a filter. A search
 * row is kept as the adapter's first item. The page counter rises before each request and drops
 * back to 0 on an error or when page 1 comes back empty.
 */
package app.friend;

import android.text.TextUtils;

import app.dto.FriendSearchItem;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;

import java.util.List;

public class FollowerFragment extends FriendSearchFragment {

    public FollowerFragment() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadFriendList(final boolean isRefresh, String keyword) {
        loading = true;
        page++;

        ApiClient.API().followerList(20L, page, keyword).enqueue(new ApiCallback<List<MemberSimpleDto.FollowerMember>>(this) {
            @Override
            public void onSuccess(List<MemberSimpleDto.FollowerMember> followerMembers) {
                loading = false;
                clearErrorView();
                if (isRefresh) {
                    adapter.clear();
                }

                if (adapter.getItemCount() == 0) {
                    adapter.add(new FriendSearchItem());
                }

                if (!followerMembers.isEmpty()) {
                    clearEmptyView();
                    adapter.addAll(followerMembers);
                } else {
                    // Only an empty first page shows an empty state, and an empty later page
                    // leaves the list as it is. Without a keyword the generic empty view is used;
                    // with one, a search-specific message is shown.
                    if (page == 1) {
                        page = 0;
                        if (TextUtils.isEmpty(keyword)) {
                            showEmptyView(adapter);
                        } else {
                            showEmptyLayout(null, "검색된 친구가 없습니다.", true, 0x04);
                        }
                    }
                }
                setHasMore2(followerMembers.size() > 0 && adapter.getItemCount() >= 20);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                loading = false;
                // Resetting the page means the next load starts over at page 1.
                page = 0;
                showErrorLayout(adapter, errorMessage);
            }
        });
    }

    @Override
    final public String getEmptyMessage() {
        return "나를 추가한 친구가 없습니다.";
    }

}
