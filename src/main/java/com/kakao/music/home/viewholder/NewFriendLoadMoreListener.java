package com.kakao.music.home.viewholder;

import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.NewFriendRecommendDto;

import app.pick.PickFragment;

import java.util.List;

/**
 * Pages in more recommended music rooms for a NewFriendRecommendViewHolder, 20 per request.
 */
public final class NewFriendLoadMoreListener implements RecyclerContainer.OnLoadListener2 {

    public final NewFriendRecommendViewHolder holder;

    public NewFriendLoadMoreListener(NewFriendRecommendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRefresh() {
        // nothing to refresh
    }

    @Override
    public void onLoadMore() {
        // pending blocks overlapping requests while one is in flight. It is reset on both error
        // and success.
        if (holder.pending) {
            return;
        }
        // The page number advances before the call and is not decremented on error.
        holder.page++;
        holder.pending = true;

        ApiClient.API().getNewFriendMusicrooms(20, holder.page)
                .enqueue(new ApiCallback<List<NewFriendRecommendDto.MusicRoom>>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        holder.pending = false;
                    }

                    @Override
                    public void onSuccess(List<NewFriendRecommendDto.MusicRoom> list) {
                        int count = 0;
                        for (NewFriendRecommendDto.MusicRoom recommend : list) {
                            Long memberId = recommend.getMember().getMemberId();
                            // A room is added only if its member id is not yet in the
                            // PickFragment's list, so a member never appears twice across pages.
                            // Outside a PickFragment nothing is added.
                            if (holder.getParentFragment() != null
                                    && holder.getParentFragment() instanceof PickFragment
                                    && !((PickFragment) holder.getParentFragment()).getNewFriendRecommendMemberIdList().contains(memberId)) {
                                ((PickFragment) holder.getParentFragment()).getNewFriendRecommendMemberIdList().add(memberId);
                                holder.adapter.add(recommend);
                                count++;
                            }
                        }

                        holder.pending = false;
                        // Loading stops once a page adds no new member, even if the server
                        // returned rooms.
                        holder.recyclerContainer.setHasMore(count > 0 && !list.isEmpty());
                    }
                });
    }
}
