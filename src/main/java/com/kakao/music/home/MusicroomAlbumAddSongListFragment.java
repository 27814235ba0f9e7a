/*
 * A SongListFragment variant that drops the default header, turns off the context menu and shows a
 * Korean message when the song list is empty. It builds its arguments through newArguments with
 * item_playlist as the row layout and TAG as the tag. Bus events reach it only between
 * onViewCreated, which registers it, and onDestroyView, which unregisters it. Context-menu clicks
 * go to onContextMenuItem; the unselect-all and selected-id events are accepted but do nothing.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.store.SongListFragment;

import com.squareup.otto.Subscribe;
import app.event.ActionTimestamp;
import app.event.BtIdSet;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;

public class MusicroomAlbumAddSongListFragment extends SongListFragment {

    public static final String TAG = "MusicroomAlbumAddSongListFragment";

    /**
     * Passes an empty string and null for two of the base arguments and forwards useMEID and
     * commonTrack unchanged.
     */
    public static <T> MusicroomAlbumAddSongListFragment newInstance(String dataUrl, Class<T> cls, boolean useMEID, CommonTrack commonTrack) {
        MusicroomAlbumAddSongListFragment fragment = new MusicroomAlbumAddSongListFragment();
        Bundle args = newArguments(dataUrl, cls, "", R.layout.item_playlist, TAG, useMEID, null, commonTrack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta event) {

    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp event) {
        // Hands the event's timestamp and action to the base class's context-menu handling.
        onContextMenuItem(event.timeStamp, event.action);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onUpdateSelectedBtIds(BtIdSet event) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataMessage = "보유곡 목록이 없습니다.";
        removeDefaultHeader();
        setUseContextMenu(false);
        // Registered after the base view setup; this must stay paired with the unregister in
        // onDestroyView so no events arrive for a destroyed view.
        EventBusHolder.getInstance().register(this);
    }

}
