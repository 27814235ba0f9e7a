/*
 * Shows a paged list of a music room's BGM tracks in a recycler and keeps its rows in step with
 * event-bus events. onViewCreated reads the room profile from the arguments. onActivityCreated,
 * which runs after it, builds the adapter and starts the first load. loadBgmTracks pages by
 * lastBtId, and a loading flag drops calls while a request is pending. Bus subscribers remove,
 * refetch or patch single rows after checking that the row still holds the same btId. A refresh or
 * BtStatusEvent first refetches the profile and then reloads the list from the start.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import adapter2.ItemAdapter;
import app.account.PreferenceStore;
import com.squareup.otto.Subscribe;
import app.event.BgmTrackPosition;
import app.event.BtStatusEvent;
import app.event.EventBusHolder;
import app.event.PositionBtIdEvent;
import app.event.TrackSelectedEvent;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import java.util.List;

public class MusicRoomBgmListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public List<BgmTrackDto> bgmTrackList;

    /**
     * Stays null until onActivityCreated, so every event handler checks it before touching rows.
     */
    public ItemAdapter recyclerAdapter = null;

    /**
     * Paging cursor sent with each list request; it is reset to 0 whenever a refresh starts.
     */
    public long lastBtId;
    /**
     * While true, further loadBgmTracks calls return at once instead of queuing a second request.
     * This method only sets it, never clears it.
     */
    public boolean loading;
    /**
     * Filled from PreferenceStore in onActivityCreated.
     */
    public long myMrId;
    public MusicRoomProfileDto musicRoomProfileDto;
    public boolean simpleBgmListMode;

    /**
     * Asks for 25 tracks after lastBtId and hands the reply to MusicroomSongListCallback. On
     * refresh, the cursor and the adapter are cleared first so the reply starts a fresh list.
     * Example: an onLoadMore that arrives while a refresh request is pending is ignored, because
     * loading is already true.
     */
    public final void loadBgmTracks(final boolean refresh) {
        if (!this.loading) {
            this.loading = true;
            if (refresh) {
                this.lastBtId = 0;
                this.recyclerAdapter.clear();
            }
            ApiClient.API().bgmTrackList(this.musicRoomProfileDto.getMrId().longValue(), 25, this.lastBtId).enqueue(new MusicroomSongListCallback(this, this));
        }
    }

    public static MusicRoomBgmListFragment newInstance(MusicRoomProfileDto profileDto, boolean fromTab) {
        MusicRoomBgmListFragment musicRoomBgmListFragment = new MusicRoomBgmListFragment();
        Bundle bundle = new Bundle();
        // The whole serializable profile is stored under the key "key.mrId"; onViewCreated reads
        // it back under the same key.
        bundle.putSerializable("key.mrId", profileDto);
        bundle.putBoolean("key.fromTab", fromTab);
        musicRoomBgmListFragment.setArguments(bundle);
        return musicRoomBgmListFragment;
    }

    /**
     * Removes a deleted track's row only if the position is in range and that row still holds the
     * same btId, so a stale position removes nothing. Example: an event for position 3 with btId
     * 10 does nothing when row 3 now holds btId 12.
     */
    @Subscribe
    public void OnBgmDelete(PositionBtIdEvent positionBtIdEvent) {
        int position = positionBtIdEvent.position;
        long btId = positionBtIdEvent.btId;
        if (position >= 0 && this.recyclerAdapter != null && this.recyclerAdapter.getItemCount() > position) {
            RecyclerItemTypeProvider item = this.recyclerAdapter.getItem(position);
            if (item != null && (item instanceof BgmTrackDto) && ((BgmTrackDto) item).getBtId().equals(Long.valueOf(btId))) {
                this.recyclerAdapter.remove(position);
            }
        }
    }

    /**
     * Handles a changed track in one of two ways. With isUpdateBgm set, it fetches the full track
     * detail and swaps the row. Otherwise it only copies the status string onto the existing row
     * and redraws that row.
     */
    @Subscribe
    public void OnUpdateBgmStory(final BgmTrackPosition bgmTrackPosition) {
        int position = bgmTrackPosition.position;
        final long btId = bgmTrackPosition.btId;
        final String status = bgmTrackPosition.status;
        final boolean isUpdateBgm = bgmTrackPosition.isUpdateBgm;
        if (position >= 0 && this.recyclerAdapter != null && this.recyclerAdapter.getItemCount() > position) {
            RecyclerItemTypeProvider item = this.recyclerAdapter.getItem(position);
            if (item != null && (item instanceof BgmTrackDto)) {
                BgmTrackDto bgmTrackDto = (BgmTrackDto) item;
                if (bgmTrackDto.getBtId().equals(Long.valueOf(btId))) {
                    if (isUpdateBgm) {
                        ApiCallback<BgmTrackDto> callback = new ApiCallback<BgmTrackDto>(this) {
                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                if (MusicRoomBgmListFragment.this.getContext() != null) {
                                    ToastUtils.showInBottom(MusicRoomBgmListFragment.this.getContext(), errorMessage.toString());
                                }
                            }

                            @Override
                            public void onSuccess(BgmTrackDto bgmTrackDto) {
                                ItemAdapter adapter = MusicRoomBgmListFragment.this.recyclerAdapter;
                                int pos = bgmTrackPosition.position;
                                // Rechecks the row when the reply arrives, because the list may
                                // have changed while the request was pending. The same position
                                // must still be in range and still hold a BgmTrackDto with the
                                // same btId.
                                if (adapter == null || pos < 0 || pos >= adapter.getItemCount() || !(adapter.getItem(pos) instanceof BgmTrackDto) || !Long.valueOf(btId).equals(((BgmTrackDto) adapter.getItem(pos)).getBtId())) {
                                    return;
                                }
                                // The new object takes over the removed row's listener image URLs,
                                // then is inserted at the same position. The row therefore keeps
                                // its place and its listener images.
                                bgmTrackDto.setListenerImageUrlList(((BgmTrackDto) adapter.remove(pos)).getListenerImageUrlList());
                                adapter.add(pos, bgmTrackDto);
                            }
                        };
                        ApiClient.API().getBgmDetail(btId, "N").enqueue(callback);
                        return;
                    }
                    bgmTrackDto.setStatus(status);
                    this.recyclerAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Copies the like flag and like count from the event's track onto the matching row, then
     * redraws only that row. A null btId on either side, or a different btId, leaves the row
     * untouched.
     */
    @Subscribe
    public void OnUpdateMusicroomSongItem(TrackSelectedEvent trackSelectedEvent) {
        int adapterPosition = trackSelectedEvent.adapterPosition;
        BgmTrackDto bgmTrackDto = trackSelectedEvent.bgmTrackDto;
        if (adapterPosition >= 0 && bgmTrackDto != null && this.recyclerAdapter != null && this.recyclerAdapter.getItemCount() > adapterPosition && this.recyclerAdapter.getItem(adapterPosition) != null && (this.recyclerAdapter.getItem(adapterPosition) instanceof BgmTrackDto)) {
            BgmTrackDto item = (BgmTrackDto) this.recyclerAdapter.getItem(adapterPosition);
            if (bgmTrackDto.getBtId() != null && item.getBtId() != null && bgmTrackDto.getBtId().equals(item.getBtId())) {
                item.setLikeYn(bgmTrackDto.getLikeYn());
                item.setLikeCount(bgmTrackDto.getLikeCount());
                this.recyclerAdapter.notifyItemChanged(adapterPosition);
            }
        }
    }

    public ItemAdapter getRecyclerAdapter() {
        return this.recyclerAdapter;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    public boolean isSimpleBgmListMode() {
        return this.simpleBgmListMode;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.recyclerAdapter = new ItemAdapter(this);
        setRootBackgroundColor(ResourceUtils.getColor(R.color.tab_background));
        getRecyclerContainer().setAdapter(this.recyclerAdapter);
        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setEnabledSwipeRefresh(false);
        this.myMrId = PreferenceStore.getInstance().getMyMrId();
        loadBgmTracks(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBusHolder.getInstance().register(this);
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

    @Override
    public void onLoadMore() {
        loadBgmTracks(false);
    }

    /**
     * Goes through the BtStatusEvent handler with a blank event, so a refresh also refetches the
     * profile before reloading.
     */
    @Override
    public void onRefresh() {
        onUpdateMusicroomSonglist(new BtStatusEvent());
    }

    /**
     * The fetched profile is not assigned to musicRoomProfileDto. Success only restarts the list
     * from the first page, and failure stops the refresh indicator.
     */
    @Subscribe
    public void onUpdateMusicroomSonglist(BtStatusEvent btStatusEvent) {
        ApiCallback<MusicRoomProfileDto> callback = new ApiCallback<MusicRoomProfileDto>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                MusicRoomBgmListFragment.this.stopRefreshing();
            }

            @Override
            public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {
                MusicRoomBgmListFragment.this.loadBgmTracks(true);
            }
        };
        ApiClient.API().musicroomProfile(this.musicRoomProfileDto.getMrId().longValue(), "N").enqueue(callback);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            this.musicRoomProfileDto = (MusicRoomProfileDto) getArguments().getSerializable("key.mrId");
            getArguments().getBoolean("key.fromTab");
        }
        hashCode();
    }

    public void setSimpleBgmListMode(boolean simpleBgmListMode) {
        this.simpleBgmListMode = simpleBgmListMode;
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "뮤직룸 곡이 없습니다.";
    }

    /**
     * Base-class load hook; it passes the refresh flag straight to loadBgmTracks with the same
     * meaning.
     */
    @Override
    public final void loadData(boolean refresh) {
        loadBgmTracks(refresh);
    }
}
