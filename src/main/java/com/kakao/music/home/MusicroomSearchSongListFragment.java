/*
 * Song list of music room search results, built on SongListFragment and normally nested in a
 * MusicroomSearchFragment. It reads the search text and room profile from its arguments and
 * borrows the parent's header when it can. It wires that header's play-all and make-album buttons,
 * its count text and the row click callbacks. Total counts and the empty state go back to the
 * parent through onSearch. It registers on the event bus at the end of onViewCreated and
 * unregisters in onDestroyView, so its Subscribe handlers get context-menu, track-status and
 * unselect events only while its view exists.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import com.squareup.otto.Subscribe;
import app.event.ActionTimestamp;
import app.event.BtStatusEvent;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import app.navigation.Logger2;
import app.playlist.TrackListManager;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicroomPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicroomSearchSongListFragment extends SongListFragment {

    public static final String TAG = "MusicroomSearchSongListFragment";
    public String searchText;
    public long defaultMraId;
    public MusicRoomProfileDto musicRoomProfile2;

    /**
     * keyword, itemClazz and useMusicRoomBgmMoreLayout go to SongListFragment.newArguments with
     * the item_song layout; the profile and searchText are added under the keys onViewCreated
     * reads.
     */
    public static <T> MusicroomSearchSongListFragment newInstance(String keyword, MusicRoomProfileDto musicRoomProfileDto, String searchText, Class<T> itemClazz, boolean useMusicRoomBgmMoreLayout) {
        MusicroomSearchSongListFragment fragment = new MusicroomSearchSongListFragment();
        Bundle args = newArguments(keyword, itemClazz, "", R.layout.item_song, "", useMusicRoomBgmMoreLayout, null);
        args.putSerializable("key.musicRoomProfileDto", musicRoomProfileDto);
        args.putString("key.searchText", searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the event bus registration at the end of onViewCreated.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public final void updateTotalCount(int totalCount) {
        super.updateTotalCount(totalCount);
        // Each count update is forwarded to onSearch only when the parent is a
        // MusicroomSearchFragment; any other parent gets nothing.
        if (getParentFragment() != null && getParentFragment() instanceof MusicroomSearchFragment) {
            ((MusicroomSearchFragment) getParentFragment()).onSearch(totalCount);
        }
    }

    @Override
    public final void playAll() {
        // Nothing plays for an empty list, which also keeps trackList.get(0) below from running
        // with no items.
        if (adapter.getCount() <= 0) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        // The parent is cast to BaseFragment, and its current page name is logged as the entry
        // source of the play event.
        data.put("유입", ((BaseFragment) getParentFragment()).getCurrentPageName());
        data.put("스타일", "전체 듣기");
        addEvent("곡 재생", data);

        // Every adapter row is converted to its BgmTrackDto, keeping list order.
        List<BgmTrackDto> trackList = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            CommonTrackDto dto = adapter.getItem(i);
            trackList.add(dto.getBgmTrackDto());
        }

        // Owner fields are copied from the searched room's profile, so the queued tracks carry
        // that room's mrId, image, nickname and default mraId.
        MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
        memberSimpleDto.setMrId(musicRoomProfile2.getMrId());
        memberSimpleDto.setImageUrl(musicRoomProfile2.getImageUrl());
        memberSimpleDto.setNickName(musicRoomProfile2.getNickName());
        memberSimpleDto.setDefaultMraId(musicRoomProfile2.getDefaultMraId());
        // Playback starts at the first track's btId.
        TrackListManager.insertTrackBGMBulkWithPlay(memberSimpleDto, trackList, trackList.get(0).getBtId());
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp event) {
        // Events from the bus go to the base class context-menu handling with the event's
        // timestamp and action.
        onContextMenuItem(event.timeStamp, event.action);
    }

    @Subscribe
    public void onUpdateMusicroomSonglist(BtStatusEvent event) {
        // A status change for one track id is applied through OnBgmItemUpdate.
        OnBgmItemUpdate(event.btId, event.status);
    }

    @Subscribe
    @Override
    public void onUnSelectAll(EmptyMarkerZeta e) {
        unSelectAll();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        View headerView = null;
        if (getArguments() != null) {
            // Arguments come from newInstance; the profile must be present because defaultMraId is
            // read from it at once.
            searchText = getArguments().getString("key.searchText");
            musicRoomProfile2 = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomProfileDto");
            defaultMraId = musicRoomProfile2.getDefaultMraId();

            if (getParentFragment() != null && getParentFragment() instanceof MusicroomSearchFragment) {
                // The parent's header is reused when this fragment is nested in a
                // MusicroomSearchFragment.
                headerView = ((MusicroomSearchFragment) getParentFragment()).getHeaderView();
            }
        }
        if (headerView == null) {
            // Without arguments or a search parent, the artist-group header layout is inflated
            // instead.
            headerView = View.inflate(getActivity(), R.layout.view_song_list_artist_group_header, null);
        }

        //모두 듣기 클릭
        headerView.findViewById(R.id.total_listen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search field focus is cleared first, then playAll runs 200 ms later on the
                // main-thread handler.
                if (getParentFragment() instanceof MusicroomSearchFragment) {
                    ((MusicroomSearchFragment) getParentFragment()).clearSearchEditFocus(-1);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playAll();
                    }
                }, 200);
            }
        });

        // 앨범 만들기
        headerView.findViewById(R.id.make_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() instanceof MusicroomSearchFragment) {
                    ((MusicroomSearchFragment) getParentFragment()).clearSearchEditFocus(-1);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The album editor gets no existing album, the current music room song
                        // list and the search text.
                        MusicroomAlbumEditFragment fragment = MusicroomAlbumEditFragment.newInstance(null, getMusicroomSongList(), searchText);
                        FragmentNavigator.pushFragment(getActivity(), fragment, "MusicroomAlbumEditFragment", false);
                    }
                }, 200);
            }
        });

        // Must come from the same header as the buttons; SongListCountCallback writes the loaded
        // item count into it.
        TextView countTextView = (TextView) headerView.findViewById(R.id.total_count);

        // The default header is removed, and selection and the context menu are turned off for
        // search results.
        removeDefaultHeader();
        setUseSelect(false);
        setUseContextMenu(false);
        musicRoomProfile2.getMrId().equals(PreferenceStore.getInstance().getMyMrId());
        // After each load the count view shows the number of loaded items followed by a song-count
        // suffix.
        setOnLoadCallback(new SongListCountCallback(countTextView));
        setOnClickAlbumImageCallback(new OnAlbumImageClickListener() {
            @Override
            public void onClick(Object item) {
                Logger2.warn("setOnClickAlbumImageCallback play");
                CommonTrackDto dto = (CommonTrackDto) item;
                // Tapping the album art plays the music room from this track, using the room's
                // mrId and default mraId, with the parent fragment passed in.
                long btId = dto.getBtId();
                MusicroomPlayer.playMusicroom(getParentFragment(), musicRoomProfile2.getMrId(), btId, defaultMraId);
            }
        });
        setOnClickContentCallBack(new OnContentClickListener() {
            @Override
            public void onClick(Object item) {
                CommonTrackDto trackDto = (CommonTrackDto) item;
                // Tapping the row requests the track's BGM detail, and SongListBgmTrackCallback
                // then opens the detail screen through this fragment.
                final long btId = trackDto.getBtId();
                ApiClient.API().getBgmDetail(btId, "N")
                        .enqueue(new SongListBgmTrackCallback(MusicroomSearchSongListFragment.this, MusicroomSearchSongListFragment.this, btId));
            }
        });

        // Registered last, once the header and callbacks are in place; onDestroyView undoes it.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public final void showEmptyLayout(int emptyIconId, String emptyText, boolean isLoginRequired) {
        super.showEmptyLayout(emptyIconId, emptyText, isLoginRequired);
        // An empty result reports a total of 0 to the parent search screen.
        if (getParentFragment() != null && getParentFragment() instanceof MusicroomSearchFragment) {
            ((MusicroomSearchFragment) getParentFragment()).onSearch(0);
        }
    }
}
