/*
 * Shows an album's track list inside the musicroom album editor, reusing SongListFragment with the
 * album-add row layout, an empty URL and the given CommonTrack. Once the view is built it drops
 * the default header and turns off the context menu and selection. It then listens on the shared
 * event bus until the view is destroyed, forwarding unselect-all and context-menu events to the
 * base class.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import com.kakao.music.R;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.store.SongListFragment;

import com.squareup.otto.Subscribe;

public class AlbumEditSongListFragment extends SongListFragment {

    public static final String TAG = "MusicroomAlbumEditSonglistFragment";

    public static <T> AlbumEditSongListFragment newInstance(Class<T> restClass, CommonTrack commonTrack) {
        AlbumEditSongListFragment fragment = new AlbumEditSongListFragment();
        fragment.setArguments(SongListFragment.newArguments("", restClass, "", R.layout.item_song_album_add, "MusicroomAlbumEditFragment", false, commonTrack));
        return fragment;
    }

    @Override public final String getScreenName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataMessage = "등록된 뮤직룸 앨범 곡이 없습니다.";
        removeDefaultHeader();
        setUseContextMenu(false);
        setUseSelect(false);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta emptyMarkerZeta) {
        unSelectAll();
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp actionTimestamp) {
        onContextMenuItem(actionTimestamp.timeStamp, actionTimestamp.action);
    }

}
