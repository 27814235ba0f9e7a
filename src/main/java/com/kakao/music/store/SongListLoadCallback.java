/*
 * Turns an untyped API response into rows of a SongListFragment. The response is serialized back
 * to JSON and parsed again as the fragment's item type. One branch per item class then maps each
 * element into a CommonTrackDto and updates the fragment's load-blocking flag, target id,
 * empty-screen message and side lists. The rows are then appended to the fragment's adapter, or
 * the empty layout is shown when nothing came and the list has no items. Call errors and any
 * exception during mapping both end in fragment.showError.
 */
package com.kakao.music.store;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ArtistTrackDto;
import com.kakao.music.model.dto.BgmSearchDto;
import com.kakao.music.model.dto.BgmTrackAddDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackGiftDto;
import com.kakao.music.model.dto.BgmTrackGroupDto;
import com.kakao.music.model.dto.BgmTrackSearchDto;
import com.kakao.music.model.dto.BgmTrackSmallDto;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.model.dto.BroadcastTrackForApp;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.model.dto.ChartObjectDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.FreeBgmTrackDto;
import com.kakao.music.model.dto.GiftWishTrackDto;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.model.dto.NewestTrackDto;
import com.kakao.music.model.dto.PlayListTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSearchParentDto;
import com.kakao.music.model.dto.WishTabDto;
import com.kakao.music.model.dto.WishTrackDto;
import com.kakao.music.search.SearchFragment;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;

import app.event.EventBusHolder;
import app.event.ListCountEvent;
import app.image.ApiUrls;
import app.image.GsonHolder;
import app.navigation.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 서버에서 데이터를 다 읽어
 * 화면에 표시할때 사용하는 콜백
 */
public final class SongListLoadCallback extends ApiCallback<Object> {

    /**
     * Receives all view and state updates; it is passed separately from the owner handed to the
     * base callback.
     */
    public final SongListFragment fragment;

    /**
     * owner goes to the ApiCallback constructor, while fragment is the one whose list is filled.
     */
    public SongListLoadCallback(SongListFragment fragment, SongListFragment owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Call failures use the same showError path that onSuccess uses for exceptions.
        fragment.showError(errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        // Any exception during conversion or mapping is caught at the end and shown as an
        // ErrorMessage with code -1. This includes a ClassCastException when the parsed shape
        // doesn't match the branch's cast.
        try {

            String json;
            // 응답이 LinkedTreeMap으로 넘어올 수 있음
            if (data instanceof LinkedTreeMap) {
                // LinkedTreeMap is the generic map Gson builds for untyped JSON objects;
                // toJsonTree keeps its nested structure so it can be read again as a typed object
                // below.
                json = GsonHolder.getGson().toJsonTree((LinkedTreeMap) data).toString();
            } else {
                // Other responses, for example a list of maps, are serialized directly with
                // toJson.
                json = GsonHolder.getGson().toJson(data);
            }

            // The target type comes from the fragment, which lets one callback serve every list
            // screen. The round trip turns the untyped data into, for example, a
            // List<NewestTrackDto> or a single ChartDto.
            Type type = TypeToken.get(SongListFragment.getItemTypeOf(fragment)).getType();
            Object typeData = GsonHolder.getGson().fromJson(json, type);

            // An error layout left from an earlier failure is removed before new data is shown.
            // The field is set to null so a later call does not remove it again.
            if (fragment.errorLayout3 != null) {
                ((ViewGroup) fragment.fragmentRootView).removeView(fragment.errorLayout3);
                fragment.errorLayout3 = null;
            }

            //목록을 표시하기 전에 hide;
            SongListFragment.hideListProgress(fragment, fragment.songListView);
            Logger2.warn("SongListFragment onLoadFinished..");
            // Holds only the rows of this response; they are appended to what the adapter already
            // holds, not swapped in.
            ArrayList<CommonTrackDto> list = new ArrayList<CommonTrackDto>();
            // These are the defaults for the empty layout: the tab background and no action. The
            // search-style branches switch them to white and enable the action.
            int textBackgroundColor = ResourceUtils.getColor(R.color.tab_background);
            boolean hasAction = false;

            // Branches are tested in order with isAssignableFrom, which also matches subclasses,
            // so the first class the item class extends wins. TrackDto comes last and catches any
            // remaining TrackDto subtype.
            if (FreeBgmTrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // Although the item class is FreeBgmTrackDto, elements are read as TrackDto, and
                // each element's status is copied next to it.
                List<TrackDto> trackDtoList = (List<TrackDto>) typeData;
                CommonTrackDto commonTrackDto;
                for (TrackDto track : trackDtoList) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(track);
                    commonTrackDto.setStatus(track.getStatus());
                    list.add(commonTrackDto);
                }
                // A non-empty page leaves loading unblocked. If the page yields no rows, the
                // shared code after the branches blocks it instead.
                SongListFragment.setLoadBlocked(fragment, false);
            } else if (ArtistTrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // Mapped exactly like the FreeBgmTrackDto branch: track plus status.
                List<TrackDto> trackDtoList = (List<TrackDto>) typeData;
                CommonTrackDto commonTrackDto;
                for (TrackDto track : trackDtoList) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(track);
                    commonTrackDto.setStatus(track.getStatus());
                    list.add(commonTrackDto);
                }
                SongListFragment.setLoadBlocked(fragment, false);
            } else if (NewestTrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // The element itself is stored as the track, and its status is copied.
                List<NewestTrackDto> newestTrackDtoList = (List<NewestTrackDto>) typeData;
                CommonTrackDto commonTrackDto;
                for (NewestTrackDto newestTrackDto : newestTrackDtoList) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(newestTrackDto);
                    commonTrackDto.setStatus(newestTrackDto.getStatus());
                    list.add(commonTrackDto);
                }
                SongListFragment.setLoadBlocked(fragment, false);
            } else if (ChartDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // Chart responses are one object rather than a list. Rank, previous rank and peak
                // rank go into each row, but status is not set, and this branch leaves the
                // load-blocking flag untouched.
                ChartDto chartDto = (ChartDto) typeData;

                // The banner is shown from the same ChartDto before the rows are built.
                SongListFragment.showChartBanner(fragment, chartDto);

                CommonTrackDto commonTrackDto;
                for (ChartObjectDto chartObjectDto : chartDto.getChartObjectList()) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(chartObjectDto.getTrack());
                    commonTrackDto.setRank(chartObjectDto.getRank());
                    commonTrackDto.setLastRank(chartObjectDto.getPreviousRank());
                    commonTrackDto.setPeakRank(chartObjectDto.getPeakRank());
                    list.add(commonTrackDto);
                }


                //실시간 데이터면 기준 시간을 화면에 표시한다
                if (TextUtils.equals(fragment.baseUrl,
                        String.format(ApiUrls.API_CHART_REALTIME, "latest"))) {
                    // The period end time is converted to display text and shown with the
                    // real-time icon aligned to its left.
                    fragment.descText.setText(SpannableUtils.createVerticalAlignImageSpanLeft(
                            fragment.getContext(),
                            DateUtils.convertCharteDate(chartDto.getPeriodEndAt()),
                            R.drawable.icon_store_realtime,
                            ResourceUtils.getDimensionPixelSize(R.dimen.dp2)));
                    fragment.descText.setVisibility(View.VISIBLE);
                }

            } else if (BgmTrackAddDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                List<BgmTrackAddDto> bgmTrackDtoList = (List<BgmTrackAddDto>) typeData;
                CommonTrackDto bgmTrackDto;
                for (BgmTrackAddDto data4 : bgmTrackDtoList) {
                    // Tracks whose id is already in parentTrackIdList are skipped. For example,
                    // with parent ids {5, 7} and a response of tracks 5, 6 and 7, only track 6
                    // becomes a row. If every track is skipped, the list is empty and loading gets
                    // blocked below.
                    if (fragment.parentTrackIdList.contains(data4.getTrack().getTrackId())) {
                        continue;
                    }
                    bgmTrackDto = new CommonTrackDto();
                    bgmTrackDto.setStatus(data4.getStatus());
                    bgmTrackDto.setTrack(data4.getTrack());
                    bgmTrackDto.setBtId(data4.getBtId());
                    // Called for each kept element, so after the loop the target id holds the btId
                    // of the last kept element; skipped elements don't change it.
                    SongListFragment.setTargetId(fragment, data4.getBtId());
                    list.add(bgmTrackDto);
                }
                SongListFragment.setLoadBlocked(fragment, false);
            } else if (BgmTrackGiftDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // Same duplicate skipping as the add branch, but with gift items.
                List<BgmTrackGiftDto> bgmTrackDtoList = (List<BgmTrackGiftDto>) typeData;
                CommonTrackDto bgmTrackDto;
                for (BgmTrackGiftDto data4 : bgmTrackDtoList) {
                    if (fragment.parentTrackIdList.contains(data4.getTrack().getTrackId())) {
                        continue;
                    }
                    bgmTrackDto = new CommonTrackDto();
                    bgmTrackDto.setTrack(data4.getTrack());
                    bgmTrackDto.setStatus(data4.getStatus());
                    bgmTrackDto.setBtId(data4.getBtId());
                    SongListFragment.setTargetId(fragment, data4.getBtId());
                    list.add(bgmTrackDto);
                }
                SongListFragment.setLoadBlocked(fragment, false);
                // A noDataMessage set in a branch is what showEmptyLayout displays later in this
                // call if no rows remain.
                fragment.noDataMessage = "보유곡이 없습니다.";
            } else if (BgmTrackSearchDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // Search results also skip tracks already in parentTrackIdList. This branch never
                // changes the load-blocking flag, so it stays as it was unless the page is empty.
                List<BgmTrackSearchDto> bgmTrackSearchDtoList = (List<BgmTrackSearchDto>) typeData;
                CommonTrackDto bgmDto;
                for (BgmTrackSearchDto data4 : bgmTrackSearchDtoList) {
                    if (fragment.parentTrackIdList.contains(data4.getTrack().getTrackId())) {
                        continue;
                    }
                    bgmDto = new CommonTrackDto();
                    bgmDto.setBgmTrackDto(data4);
                    bgmDto.setTrack(data4.getTrack());
                    bgmDto.setBtId(data4.getBtId());
                    bgmDto.setStatus(data4.getStatus());
                    SongListFragment.setTargetId(fragment, data4.getBtId());
                    list.add(bgmDto);
                }
                // The event carries the raw response size, skipped duplicates included. For
                // example, 10 results with 2 already in the parent list post 10 while only 8 rows
                // are added.
                EventBusHolder.getInstance().post(new ListCountEvent(bgmTrackSearchDtoList.size()));

                // musicroomSongs keeps growing across responses, since rows are added and nothing
                // is cleared here.
                fragment.musicroomSongs.addAll(list);

                fragment.noDataMessage = "검색된 보유곡이 없습니다.";
                textBackgroundColor = ResourceUtils.getColor(R.color.kakao_white);
                hasAction = true;
            } else if (BgmSearchDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                CommonTrackDto commonTrackDto;
                // Plain search results set neither a target id nor the load-blocking flag, and
                // they keep the default empty message.
                for (BgmSearchDto bgmTrackDto : (List<BgmSearchDto>) typeData) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setBgmTrackDto(bgmTrackDto);
                    commonTrackDto.setTrack(bgmTrackDto.getTrack());
                    commonTrackDto.setBtId(bgmTrackDto.getBtId());
                    commonTrackDto.setStatus(bgmTrackDto.getStatus());
                    list.add(commonTrackDto);
                }
            } else if (BgmTrackSmallDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                List<BgmTrackSmallDto> bgmTrackSmallDtoList = (List<BgmTrackSmallDto>) typeData;
                CommonTrackDto bgmDto;
                // A null list adds no rows and leads to the empty path below.
                if (bgmTrackSmallDtoList != null) {

                    // The listener receives the unmapped list before rows are built.
                    fragment.loadCallback.onLoad(bgmTrackSmallDtoList);

                    for (BgmTrackSmallDto data4 : bgmTrackSmallDtoList) {
                        bgmDto = new CommonTrackDto();
                        bgmDto.setBgmTrackDto(data4);
                        bgmDto.setTrack(data4.getTrack());
                        bgmDto.setBtId(data4.getBtId());
                        bgmDto.setStatus(data4.getStatus());
                        list.add(bgmDto);
                    }

                    fragment.musicroomSongs.addAll(list);
                }

                fragment.noDataMessage = "검색된 보유곡이 없습니다.";
                textBackgroundColor = ResourceUtils.getColor(R.color.kakao_white);
                hasAction = true;
            } else if (BgmTrackGroupDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // The cast is unchecked: the elements are whatever getItemTypeOf made Gson
                // produce. A mismatch fails in the loop and ends in showError.
                List<BgmTrackDto> bgmTrackGroupDtoList = (List<BgmTrackDto>) typeData;
                CommonTrackDto bgmTrackDto;
                for (BgmTrackDto data4 : bgmTrackGroupDtoList) {
                    bgmTrackDto = new CommonTrackDto();
                    bgmTrackDto.setBgmTrackDto(data4);
                    bgmTrackDto.setTrack(data4.getTrack());
                    bgmTrackDto.setBtId(data4.getBtId());
                    bgmTrackDto.setStatus(data4.getStatus());
                    SongListFragment.setTargetId(fragment, data4.getBtId());
                    list.add(bgmTrackDto);
                }
                SongListFragment.setLoadBlocked(fragment, false);
            } else if (BgmTrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // Unlike the group branch, this branch leaves the load-blocking flag unchanged
                // after a non-empty page.
                List<BgmTrackDto> bgmTrackDtoList = (List<BgmTrackDto>) typeData;
                CommonTrackDto bgmTrackDto;
                for (BgmTrackDto data4 : bgmTrackDtoList) {
                    bgmTrackDto = new CommonTrackDto();
                    bgmTrackDto.setBgmTrackDto(data4);
                    bgmTrackDto.setTrack(data4.getTrack());
                    bgmTrackDto.setBtId(data4.getBtId());
                    bgmTrackDto.setStatus(data4.getStatus());
                    SongListFragment.setTargetId(fragment, data4.getBtId());
                    list.add(bgmTrackDto);
                }

                fragment.musicroomSongs.addAll(list);
            } else if (TrackSearchParentDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // A search response is one object whose resultList holds the rows.
                TrackSearchParentDto data2 = (TrackSearchParentDto) typeData;
                CommonTrackDto commonTrackDto;
                for (TrackDto trackDto : data2.getResultList()) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(trackDto);
                    commonTrackDto.setStatus(trackDto.getStatus());
                    list.add(commonTrackDto);
                }
                // Loading is blocked when endYn is "Y", so paging stops on the last page even
                // though that page still adds rows.
                SongListFragment.setLoadBlocked(fragment, "Y".equals(data2.getEndYn()));
                fragment.noDataMessage = "검색된 곡이 없습니다.";
                textBackgroundColor = ResourceUtils.getColor(R.color.kakao_white);
                hasAction = true;
            } else if (BroadcastTrackDetail.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // Broadcast rows copy channel, program, update time, start time and play time, but
                // not status.
                List<BroadcastTrackDetail> detailList = (List<BroadcastTrackDetail>) typeData;
                CommonTrackDto commonTrackDto;
                for (BroadcastTrackDetail broadcastTrackDetail : detailList) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(broadcastTrackDetail.getTrack());
                    commonTrackDto.setBroadcastChannel(broadcastTrackDetail.getBroadcastChannel());
                    commonTrackDto.setBroadcastProgram(broadcastTrackDetail.getBroadcastProgram());
                    commonTrackDto.setLastUpdateAt(broadcastTrackDetail.getLastUpdateAt());
                    commonTrackDto.setStartAt(broadcastTrackDetail.getStartAt());
                    commonTrackDto.setPlayTime(broadcastTrackDetail.getPlayTime());
                    list.add(commonTrackDto);
                }
                SongListFragment.setLoadBlocked(fragment, false);
            } else if (PlayListTrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                CommonTrackDto commonTrackDto;
                List<PlayListTrackDto> playListTrackDtoList = (List<PlayListTrackDto>) typeData;
                for (PlayListTrackDto playListTrackDto : playListTrackDtoList) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(playListTrackDto);
                    commonTrackDto.setStatus(playListTrackDto.getStatus());
                    list.add(commonTrackDto);
                }
            } else if (BroadcastTrackForApp.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {

                // The whole broadcast object goes to loadCallback when one is set. Only the track
                // and start time of each entry become rows.
                BroadcastTrackForApp broadcastTrackForApp = (BroadcastTrackForApp) typeData;

                if (fragment.loadCallback != null) {
                    fragment.loadCallback.onLoad(broadcastTrackForApp);
                }

                CommonTrackDto commonTrackDto;
                for (BroadcastTrackDetail broadcastTrackDetail : broadcastTrackForApp.getBroadcastTrackList()) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(broadcastTrackDetail.getTrack());
                    commonTrackDto.setStartAt(broadcastTrackDetail.getStartAt());
                    list.add(commonTrackDto);
                }
            } else if (WishTabDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {

                // A wish tab wraps its list. A null list yields no rows and leads to the empty
                // path.
                WishTabDto wishTabDto = (WishTabDto) typeData;
                List<WishTrackDto> trackDtoList = wishTabDto.getWishTrackList();

                if (trackDtoList != null) {
                    CommonTrackDto wishTrackDto;
                    for (WishTrackDto data4 : trackDtoList) {
                        wishTrackDto = new CommonTrackDto();
                        wishTrackDto.setTrack(data4.getTrack());
                        list.add(wishTrackDto);

                        // Both ids are overwritten on every element, so the values of the last
                        // wish track remain.
                        SongListFragment.setMusicRoomId(fragment, data4.getMemberId());
                        SongListFragment.setTargetId(fragment, data4.getWtId());
                    }
                }
                SongListFragment.setLoadBlocked(fragment, false);
            } else if (WishTrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                // Flat wish lists only update the target id, again ending with the last element's
                // wtId.
                List<WishTrackDto> trackDtoList = (List<WishTrackDto>) typeData;

                if (trackDtoList != null) {
                    CommonTrackDto wishTrackDto;
                    for (WishTrackDto data4 : trackDtoList) {
                        wishTrackDto = new CommonTrackDto();
                        wishTrackDto.setTrack(data4.getTrack());
                        list.add(wishTrackDto);

                        SongListFragment.setTargetId(fragment, data4.getWtId());

                    }
                }
                SongListFragment.setLoadBlocked(fragment, false);
            } else if (GiftWishTrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                List<GiftWishTrackDto> trackDtoList = (List<GiftWishTrackDto>) typeData;

                if (trackDtoList != null) {
                    CommonTrackDto wishTrackDto;
                    for (GiftWishTrackDto data4 : trackDtoList) {
                        wishTrackDto = new CommonTrackDto();
                        wishTrackDto.setTrack(data4.getTrack());
                        list.add(wishTrackDto);

                        SongListFragment.setTargetId(fragment, data4.getWtId());

                    }
                }
                SongListFragment.setLoadBlocked(fragment, false);
                // The message applies only when this response ends up empty.
                fragment.noDataMessage = "위시곡이 없습니다.";
            } else if (MyAlbumTrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                List<MyAlbumTrackDto> trackDtoList = (List<MyAlbumTrackDto>) typeData;

                // The listener is called with the list even when it is null; rows are built only
                // for a non-null list.
                fragment.loadCallback.onLoad(trackDtoList);

                if (trackDtoList != null) {
                    CommonTrackDto wishTrackDto;
                    for (MyAlbumTrackDto data4 : trackDtoList) {
                        wishTrackDto = new CommonTrackDto();
                        wishTrackDto.setTrack(data4);
                        wishTrackDto.setStatus(data4.getStatus());
                        list.add(wishTrackDto);
                    }

                    fragment.musicroomSongs.addAll(list);
                }
                // The message is kept for the empty layout below.
                fragment.noDataMessage = "곡이 없습니다.\n마음에 드는 곡을 1000곡까지 담아보세요.";
            } else if (TrackDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {

                // Catch-all for any other TrackDto subtype: each row gets the track and its
                // status.
                List<TrackDto> list1 = (List<TrackDto>) typeData;
                CommonTrackDto commonTrackDto;
                for (TrackDto track : list1) {
                    commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(track);
                    commonTrackDto.setStatus(track.getStatus());
                    list.add(commonTrackDto);
                }
            }

            if (list.size() > 0) {
                if (TrackSearchParentDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                    // The search header is added only while the list has no header views, so later
                    // pages don't add it again. It is added only when the parent is a
                    // SearchFragment.
                    if (fragment.songListView.getHeaderViewsCount() == 0) {
                        if (fragment.getParentFragment() != null && fragment.getParentFragment() instanceof SearchFragment) {
                            ((SearchFragment) fragment.getParentFragment()).addSearchSongHeader();
                        }
                    }
                }
                fragment.songListView.setVisibility(View.VISIBLE);
                // The empty layout from an earlier empty result is removed, and the field is
                // cleared, once rows arrive.
                if (fragment.emptyLayout != null) {
                    ((ViewGroup) fragment.fragmentRootView).removeView(fragment.emptyLayout);
                    fragment.emptyLayout = null;
                }
                // Rows are appended, so paged responses grow the list.
                ArrayAdapterUtils.addAll((ArrayAdapter) fragment.adapter, list);

                // The adapter's count includes header views, so they are subtracted. For example,
                // one header and 20 rows gives 21 − 1 = 20.
                fragment.updateTotalCount(fragment.songListView.getAdapter().getCount()
                        - fragment.songListView.getHeaderViewsCount());
            } else {
                //검색 결과가 없으면 검색곡 헤더를 제거한다
                if (TrackSearchParentDto.class.isAssignableFrom(SongListFragment.getItemClassOf(fragment))) {
                    if (fragment.getParentFragment() != null && fragment.getParentFragment() instanceof SearchFragment) {
                        ((SearchFragment) fragment.getParentFragment()).removeSearchSongHeader();
                    }
                }
                // The empty layout appears only if the list holds nothing besides headers and
                // footers. An empty second page after 20 rows keeps the list visible and only
                // blocks further loading.
                if (fragment.songListView.getCount() - (fragment.songListView.getHeaderViewsCount() + fragment.songListView.getFooterViewsCount()) <= 0) {
                    //빈화면을 표시해야 한다;
                    fragment.songListView.setVisibility(View.GONE);
                    fragment.showEmptyLayout(textBackgroundColor, fragment.noDataMessage, hasAction);
                }
                // Any response that yields no rows blocks further loading and overrides what its
                // branch set.
                SongListFragment.setLoadBlocked(fragment, true);
            }

            //프로그래스바 삭제
            SongListFragment.clearLoading(fragment);
            // Called last, after the loading indicator is cleared, so the list redraws with the
            // appended rows.
            fragment.adapter.notifyDataSetChanged();

        } catch (Exception e) {
            // Mapping failures are reported with code -1 and the exception's message.
            fragment.showError(new ErrorMessage(-1, e.getMessage()));
        }
    }
}
