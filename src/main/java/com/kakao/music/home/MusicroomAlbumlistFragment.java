/*
 * Shows a music room's albums in a recycler, either one album per row or in pairs, paging 20 at a
 * time by the id of the last album added. Arguments supply the room id and profile;
 * onActivityCreated sets up the adapter and starts the first load, and loadAlbums appends each
 * page to albumList before addAlbums turns it into adapter rows below a header built from the
 * profile. Update events from the event bus, and refresh calls, refetch the profile and then
 * reload from the start, while switchListType rebuilds the rows from albumList without a request.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ResourceUtils;

import adapter2.ItemAdapter;
import text2.StringUtils;
import app.dialog.ProgressDialogFragment;
import app.dto.EmptyItem;
import app.event.EventBusHolder;
import app.event.MraCountsEvent;
import app.event.MusicroomAlbumListUpdateEvent;
import app.navigation.Logger2;
import app.model.RecyclerItemType;
import app.player.task.PlaybackManager;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

public class MusicroomAlbumlistFragment extends BaseRecyclerFragment implements
        RecyclerContainer.OnLoadListener2 {

    public static final String TAG = "MusicroomAlbumlistFragment";

    /**
     * Room to list; 0 makes loadAlbums request myMrId instead.
     */
    public long mrId;

    public ItemAdapter adapter;

    /**
     * True while a page request is in flight; loadAlbums ignores calls until a callback clears it.
     */
    public boolean loading;

    /**
     * Read from arguments and replaced after each profile refresh; source of the header copy and
     * of the own-room test that addAlbums makes when the first page is empty.
     */
    public MusicRoomProfileDto profile;

    public MusicRoomProfileDto.MusicRoomAlbumHeaderItem headerItem;

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    /**
     * True shows one album per row; false, the default, groups albums two to a holder item.
     */
    public boolean listMode;

    /**
     * Every album loaded since the last refresh, which switchListType uses to rebuild the rows.
     */
    public ArrayList<MusicRoomAlbumDto> albumList = new ArrayList<>();

    public long myMrId;

    /**
     * Paging cursor holding the id of the last album added; 0 means the next page is the first
     * one, which also makes addAlbums add the header.
     */
    public long lastMraId;

    public static MusicroomAlbumlistFragment newInstance(long mrId,
                                                         MusicRoomProfileDto musicRoomProfileDto, int type) {
        MusicroomAlbumlistFragment fragment = new MusicroomAlbumlistFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("key.mrId", mrId);
        arguments.putInt("key.type", type);
        arguments.putSerializable("key.musicRoomProfileDto", musicRoomProfileDto);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_album;
    }

    @Override
    public final String getPageName() {
        return "Room_앨범";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        myMrId = StringUtils.getMyMrId();
        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setEnabledSwipeRefresh(false);

        // profile was already read in onViewCreated, which runs before this callback, so the
        // header copy in loadAlbums sees it.
        loadAlbums(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so subscriptions stay active across view
        // recreation.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mrId = getArguments().getLong("key.mrId");
            profile = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomProfileDto");
        }
        hashCode();

        actionBarCustomLayout.setTitle("앨범");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public final void loadData(boolean more) {
        loadAlbums(more);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the profile first rather than only the albums, so the header is
        // rebuilt from fresh data.
        onUpdateMusicroomAlbumlist(new MusicroomAlbumListUpdateEvent());
    }

    @Override
    public void onLoadMore() {
        loadAlbums(false);
    }

    public final void loadAlbums(boolean refresh) {

        // Blocks overlapping requests. onSuccess and onError clear the flag.
        if (loading) {
            return;
        }
        loading = true;
        // A refresh resets the cursor, rebuilds the header from the current profile and empties
        // both albumList and the adapter, so the first page lands on a clean list.
        if (refresh) {
            lastMraId = 0l;
            headerItem = new MusicRoomProfileDto.MusicRoomAlbumHeaderItem();
            headerItem = (MusicRoomProfileDto.MusicRoomAlbumHeaderItem) headerItem.copyProperties(profile);
            albumList = new ArrayList<>();
            adapter.clear();
        }

        // Requests the 20 albums after lastMraId, using myMrId when mrId is 0.
        ApiClient.API()
                .mraList(mrId == 0 ? myMrId : mrId, 20, lastMraId)
                .enqueue(new ApiCallback<List<MusicRoomAlbumDto>>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // Clears the flag so a later load can run; rows already shown stay in
                        // place.
                        loading = false;
                        stopRefreshing();
                        Logger2.e("Urls.API_MUSIC_ROOM_ALBUM errorMessage : " + errorMessage);
                    }

                    @Override
                    public void onSuccess(List<MusicRoomAlbumDto> musicRoomProfileAlbumDtos) {
                        albumList.addAll(musicRoomProfileAlbumDtos);
                        addAlbums(musicRoomProfileAlbumDtos);
                        // A full page means more may follow: 20 results enable loading more, 7
                        // disable it, and an exact multiple of 20 costs one extra request that
                        // returns empty.
                        setHasMore2(musicRoomProfileAlbumDtos.size() >= 20);
                        loading = false;
                    }
                });
    }

    /**
     * Turns one page into adapter rows and advances lastMraId to the page's last album id; pages
     * must arrive in order because lastMraId of 0 is read as the first page.
     */
    public final void addAlbums(List<MusicRoomAlbumDto> body) {

        clearErrorView();

        // The header goes only before a non-empty first page.
        if (!body.isEmpty() && lastMraId == 0) {
            adapter.add(headerItem);
        }

        // An empty first page replaces everything with one empty-state item; when the profile's
        // room equals myMrId it also gets a make-album action text, otherwise only a no-albums
        // message.
        if (body.isEmpty() && lastMraId == 0) {
            adapter.clear();
            clearErrorView();

            EmptyItem emptyItem = new EmptyItem();
            emptyItem.setEmptyType(RecyclerItemType.MUSICROOM_ALBUM_EMPTY);
            if(profile.getMrId().equals(myMrId)) {
                emptyItem.setEmptyMessage("좋아하는 곡으로 나만의 앨범을 만들어 보세요.");
                emptyItem.setActionMessage("앨범 만들기");
            } else {
                emptyItem.setEmptyMessage("뮤직룸 앨범이 없습니다.");
            }
            emptyItem.setBackgroundColorResId(R.color.main_white);
            emptyItem.setShowTopDivider(true);
            adapter.add(emptyItem);
            setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));
        } else {
            setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));
        }
        int size;
        if (listMode) {
            // Both branches add every album as a list row and leave lastMraId at the last album's
            // id; they differ only in how they loop.
            if (CommonUtils.isOverGingerBread()) {
                for (MusicRoomAlbumDto item : body) {
                    item.setRecyclerItemType(RecyclerItemType.MUSICROOM_ALBUM_LIST_ITEM);
                    lastMraId = item.getMraId();
                    adapter.add(item);
                }
            } else {
                for (int i = 0; i < body.size(); i++) {
                    MusicRoomAlbumDto item = body.get(i);
                    item.setRecyclerItemType(RecyclerItemType.MUSICROOM_ALBUM_LIST_ITEM);
                    adapter.add(item);
                    if (i == body.size() - 1) {
                        lastMraId = item.getMraId();
                    }
                }
            }
        } else {
            // Albums are packed two per holder, so a page of 5 gives holders [1,2], [3,4] and [5],
            // with the odd last one added alone; each call starts a new holder, so holders never
            // span pages.
            MusicRoomAlbumDto.MusicRoomAlbumHolderItem holderItem = new MusicRoomAlbumDto.MusicRoomAlbumHolderItem();

            for (MusicRoomAlbumDto albumDto : body) {

                holderItem.add(albumDto);
                size = holderItem.size();

                if (size >= 2) {
                    adapter.add(holderItem);
                    holderItem = new MusicRoomAlbumDto.MusicRoomAlbumHolderItem();
                }
                lastMraId = albumDto.getMraId();
            }
            if (!holderItem.isEmpty()) {
                adapter.add(holderItem);
            }
        }


    }
    /**
     * Stops current playback as a user stop before starting this album's room playback through the
     * parent fragment.
     */
    public void playAlbumSong(MusicRoomAlbumDto item) {
        PlaybackManager.getInstance().stopPlayingByUser();
        MusicroomPlayer.playMusicroom(getParentFragment(), item.getMrId(), 0, item.getMraId());
    }

    /**
     * Rebuilds the rows from albumList without a request; resetting lastMraId first makes
     * addAlbums re-add the header, and it ends at the last cached album's id so paging continues
     * from there.
     */
    public void switchListType(boolean display) {
        listMode = display;
        lastMraId = 0l;
        adapter.clear();
        addAlbums(albumList);
    }

    /**
     * Shows a progress dialog while the profile is refetched; on success the new profile is stored
     * and albums reload from the start, on error only the dialog is hidden and refreshing stopped.
     */
    @Subscribe
    public void onUpdateMusicroomAlbumlist(MusicroomAlbumListUpdateEvent event) {

        ProgressDialogFragment.getInstance().show(getFragmentManager());
        ApiClient.API().musicroomProfile(profile.getMrId(), "N").enqueue(new ApiCallback<MusicRoomProfileDto>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                stopRefreshing();
            }

            @Override
            public void onSuccess(MusicRoomProfileDto result) {
                ProgressDialogFragment.getInstance().hide();
                profile = result;
                loadAlbums(true);
            }
        });
    }

    @Subscribe
    public void onMusicroomAlbumStatusUpdate(MraCountsEvent event) {
        onReceiveEvent(event);
    }
}
