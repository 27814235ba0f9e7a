/*
 * Loads the followee list, twenty per page, into the inherited adapter, keeping a search row as
 * its first item. The inherited page counter is raised before each request. It falls back to 0 on
 * an error or when page 1 comes back empty, so the next load asks for page 1 again.
 */
package app.friend;

import android.text.TextUtils;

import app.dto.FriendSearchItem;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;

import java.util.List;

public class FolloweeFragment extends FriendSearchFragment {

    public FolloweeFragment() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadFriendList(final boolean isRefresh, String keyword) {
        loading = true;
        page++;


        ApiClient.API().followeeList("UPDATE", 20L, page, null , keyword, null).enqueue(new ApiCallback<List<MemberSimpleDto.FollowerMember>>(this) {
            @Override
            public void onSuccess(List<MemberSimpleDto.FollowerMember> followerMembers) {
                loading = false;
                clearErrorView();
                if (isRefresh) {
                    adapter.clear();
                }

                // After a refresh clear or on the first load, the search row goes in before any
                // members.
                if (adapter.getItemCount() == 0) {
                    adapter.add(new FriendSearchItem());
                }

                if (!followerMembers.isEmpty()) {
                    clearEmptyView();
                    adapter.addAll(followerMembers);
                } else {
                    if (page == 1) {
                        page = 0;
                        if (TextUtils.isEmpty(keyword)) {
                            showEmptyView(adapter);
                        } else {
                            showEmptyLayout(null, "검색된 친구가 없습니다.", true, 0x04);
                        }
                    }
                }
                // Paging continues only if members came back and the adapter, search row included,
                // has 20 rows or more. For example, 19 members plus the row make 20.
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
        return "내가 추가한 친구가 없습니다.";
    }

}
