/*
 * Shows the tracks of one of the user's albums on top of the shared song list, using the album
 * passed in its arguments for the title and for the edit screen's id. Once a load finishes, it
 * shows the edit button when the list has tracks, or an empty-state header when it has none. The
 * fragment listens on the event bus from view creation until view destruction. A
 * MyAlbumUpdateEvent, which the edit screen posts after saves or deletes, makes it reload the
 * track list.
 */
package com.kakao.music.myalbum;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import app.event.ActionTimestamp;
import event.CloseContextMenuEvent;
import app.event.EventBusHolder;
import app.event.MyAlbumUpdateEvent;
import app.event.EmptyMarkerZeta;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.model.dto.MyAlbumDto;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.util.FragmentNavigator;

import java.util.List;

public class MyAlbumSongListFragment extends SongListFragment {
    public static final String TAG = "MyAlbumSongListFragment";
    static final String KEY_MY_ALBUM_DTO = "key.myAlbumDto";

    @BindView(R.id.header)
    ActionBarCustomLayout header;

    public View editButton;
    public String albumTitle;
    public MyAlbumDto myAlbum;

    /**
     * The album object travels as a Serializable argument next to the base list arguments.
     */
    public static <T> MyAlbumSongListFragment newInstance(String songType, MyAlbumDto myAlbumDto, Class<T> clazz, boolean showLoadingLayout) {
        MyAlbumSongListFragment fragment = new MyAlbumSongListFragment();
        Bundle args = SongListFragment.newArguments(songType, clazz, "", R.layout.item_song, showLoadingLayout);
        args.putSerializable(KEY_MY_ALBUM_DTO, myAlbumDto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_my_album_song_list;
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Assumes the album argument is present whenever arguments exist; a missing album
            // would fail at getMaName.
            myAlbum = (MyAlbumDto) getArguments().getSerializable(KEY_MY_ALBUM_DTO);
            albumTitle = myAlbum.getMaName();
        }

        header.setTitle(albumTitle);

        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {

                // Reads whether the context menu is open before the selection is cleared, then
                // closes that menu through the event bus before going back.
                boolean catchedContextMenu = ((MusicActivity) getActivity()).isShowContextMenu();

                selectAll(false);

                if (catchedContextMenu) {
                    EventBusHolder.getInstance().post(new CloseContextMenuEvent());
                }

                getActivity().onBackPressed();
            }
        });

        super.setOnLoadCallback(new OnLoadListener() {
            @Override
            public void onLoad(Object dataList) {
                // An empty result hides the edit button and replaces the default header with a
                // dummy view followed by an empty-state layout.
                boolean isEmpty = ((List<?>) dataList).isEmpty();

                if (!isEmpty) {
                    editButton.setVisibility(View.VISIBLE);
                } else {
                    editButton.setVisibility(View.GONE);
                    removeDefaultHeader();
                    addHeader(View.inflate(getActivity(), R.layout.view_dummy, null));
                    EmptyLayout emptyLayout = new EmptyLayout(getContext());
                    emptyLayout.setEmptyText("검색 결과가 없습니다.");
                    emptyLayout.setEmptyIcon(R.drawable.common_null);
                    addHeader(emptyLayout);
                }

            }
        });

        editButton = header.addRightBtn("편집", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                // Only the album id is passed on; the edit screen loads its own copy of the
                // tracks.
                MyAlbumSongListEditFragment fragment = MyAlbumSongListEditFragment.newInstance(myAlbum.getMaId().longValue());
                FragmentNavigator.pushFragment(getActivity(), fragment, MyAlbumSongListEditFragment.TAG, false);
            }
        });

        setPageName(getCurrentPageName());

        // Registration here is paired with unregister in onDestroyView, so events reach only a
        // live view.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    @Override
    public void onContextMenuClick(ActionTimestamp actionTimestamp) {
        onContextMenuItem(actionTimestamp.timeStamp, actionTimestamp.action);
    }

    @Subscribe
    @Override
    public void onUnSelectAll(EmptyMarkerZeta event) {
        unSelectAll();
    }

    @Subscribe
    public void onUpdateMyAlbumSonglist(MyAlbumUpdateEvent event) {
        // Reloads the list each time the edit screen reports a change.
        refresh(MyAlbumTrackDto.class, null);
    }
}
