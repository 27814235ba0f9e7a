/*
 * Shows a paged list of star music rooms. Every load fetches 20 entries for the next page index,
 * tags each one with type "S" and appends it to the adapter. A refresh resets the index and clears
 * the list once its response lands. The recycler container's refresh and load-more callbacks drive
 * paging, gated by the more-flag set after each response. The fragment listens on the event bus
 * from onCreate to onDestroy, passing on friend events and syncing like state from selected-track
 * events into the matching row.
 */
package recommend;

import android.os.Bundle;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.RecommendMusicRoomAlbumDto;

import java.util.List;

import adapter2.ItemAdapter;

import app.event.EventBusHolder;
import app.event.FriendEvent;
import app.event.TrackSelectedEvent;

import app.navigation.FragmentTarget;

import com.squareup.otto.Subscribe;

public class StarRecommendFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "RecommendListStarFragment";

    /**
     * Assigned in onActivityCreated and null before that; the success handler uses it unguarded,
     * so loading has to wait until it exists.
     */
    public ItemAdapter starAdapter;

    /**
     * 페이징 인덱스
     */
    public int currentIndex = 0;

    @Override
    public final String getPageViewName() {
        return "";
    }

    @Override
    public final String getEmptyMessage() {
        return "스타 뮤직룸이 없습니다.";
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final void loadData(final boolean isRefresh) {
        // Because the increment runs before the call, the first request uses page 1, and after a
        // refresh resets it to 0 the request again uses page 1.
        currentIndex++;
        // 최대 20개까지 조회
        ApiClient.API().getRecommendStarMusicrooms(20L, currentIndex).enqueue(new ApiCallback<List<RecommendMusicRoomAlbumDto>>(this) {
            @Override
            public void onSuccess(List<RecommendMusicRoomAlbumDto> result) {
                clearErrorView();

                // clear
                if (isRefresh) {
                    // The list is emptied only when the refresh response succeeds, keeping old
                    // rows visible while it is pending.
                    starAdapter.clear();
                }

                if (!result.isEmpty()) {
                    clearEmptyView();

                    for (RecommendMusicRoomAlbumDto item : result) {
                        // Each entry from this endpoint is tagged "S" before it is appended.
                        item.setType("S");
                        starAdapter.add(item);
                    }
                } else {
                    // The empty view is shown only if the container has no rows, so an empty page
                    // after loaded pages keeps the existing rows.
                    if (containerOf(StarRecommendFragment.this).isEmpty()) {
                        showEmptyView(starAdapter);
                    }
                }

                // Load-more stays on only when this page had rows and the adapter holds 20 or more
                // in total. A first page of 15 gives false and a first page of 20 gives true. A
                // follow-up page of 4 after 20 rows (24 in total) still gives true, and an empty
                // page always gives false.
                setHasMore2(result.size() > 0 && starAdapter.getItemCount() >= 20);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                showErrorLayout(starAdapter, errorMessage);
            }
        });
    }

    @Subscribe
    public void onMusicroomFriendStatusUpdate(FriendEvent event) {
        onReceiveEvent(event);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.setBackgroundColor(getResources().getColor(R.color.tab_background));

        // build adapter
        starAdapter = new ItemAdapter(this);

        recyclerContainer.setOnItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(int position, FragmentTarget target, Bundle args) {
                onRequestFragmentContainer(target, null, args);
            }
        });
        getRecyclerContainer().setAdapter(starAdapter);
        getRecyclerContainer().setOnLoadListener(this);

        // The first load clears nothing and asks for page 1.
        loadData(false);

        setPageName("Pick_추천뮤직룸_스타");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events reach the subscriber methods only between this call and the unregister in
        // onDestroy.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        currentIndex = 0;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Subscribe
    public void OnUpdateMusicroomSongItem(TrackSelectedEvent event) {
        int position = event.adapterPosition;
        BgmTrackDto bgmTrack = event.bgmTrackDto;

        // A match needs an in-range position, a recommendation entry with a title track at that
        // position, and non-null equal track ids. When all of these hold, the like flag and count
        // are copied and only that row is redrawn.
        if (position >= 0 && bgmTrack != null) {
            if (starAdapter != null && starAdapter.getItemCount() > position) {
                if (starAdapter.getItem(position) != null && starAdapter.getItem(position) instanceof RecommendMusicRoomAlbumDto) {

                    BgmTrackDto item = null;
                    if (starAdapter.getItem(position) instanceof RecommendMusicRoomAlbumDto) {
                        item = ((RecommendMusicRoomAlbumDto) starAdapter.getItem(position)).getTitleBgmTrack();
                    }

                    if (item != null) {
                        if (bgmTrack.getBtId() != null && item.getBtId() != null && bgmTrack.getBtId().equals(item.getBtId())) {
                            item.setLikeYn(bgmTrack.getLikeYn());
                            item.setLikeCount(bgmTrack.getLikeCount());
                            starAdapter.notifyItemChanged(position);
                        }
                    }

                }
            }
        }
    }

    /**
     * Static accessor the success callback uses to check whether the container is empty.
     */
    public static RecyclerContainer containerOf(StarRecommendFragment fragment) {
        return fragment.recyclerContainer;
    }
}
