/*
 * Song list built on SongListFragment with the playlist item layout and optional selection. From
 * onViewCreated to onDestroyView it is registered on the shared event bus, where it forwards
 * context menu actions and clears the selection on EmptyMarkerZeta. When its parent is a
 * MusicroomEditSongSearchFragment, it reports the result count back through onSearch whenever the
 * total updates or the empty state is shown.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.store.SongListFragment;
import com.squareup.otto.Subscribe;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import app.navigation.Logger2;

public class MusicroomAlbumAddSongSearchListFragment extends SongListFragment {

    public static final String TAG = "MusicroomAlbumAddSongSearchListFragment";

    public MusicroomAlbumAddSongSearchListFragment() {
    }

    public static <T> MusicroomAlbumAddSongSearchListFragment newInstance(String apiUrl, Class<T> clazz,
                                                                          boolean useSelect,
                                                                          CommonTrack initSelectedTrackList) {

        MusicroomAlbumAddSongSearchListFragment fragment = new MusicroomAlbumAddSongSearchListFragment();
        // The empty strings and null fill newArguments slots this screen leaves unset.
        // initSelectedTrackList is forwarded together with useSelect to SongListFragment.
        Bundle arg = newArguments(apiUrl, clazz, "", R.layout.item_playlist, "", useSelect, null,
            initSelectedTrackList);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so bus events reach this
        // fragment only while its view exists.
        removeDefaultHeader();
        setUseContextMenu(false);
        EventBusHolder.getInstance().register(this);
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp actionTimestamp) {
        // Hands the event's timestamp and action to the inherited context menu handling.
        onContextMenuItem(actionTimestamp.timeStamp, actionTimestamp.action);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    @Override
    public void onUnSelectAll(EmptyMarkerZeta marker) {
        Logger2.warn("onUnSelectAll : MusicroomAlbumAddSongSearchListFragment");
        unSelectAll();
    }

    @Override
    public final void showEmptyLayout(int resId, String emptyMessage, boolean showRetry) {
        super.showEmptyLayout(resId, emptyMessage, showRetry);

        // An empty result reports zero to the parent search fragment. No parent, or a parent of
        // another type, gets no call.
        if(getParentFragment() != null && getParentFragment() instanceof MusicroomEditSongSearchFragment) {
            ((MusicroomEditSongSearchFragment) getParentFragment()).onSearch(0);
        }
    }

    @Override
    public final void updateTotalCount(int totalCount) {
        // The new total is passed on as is; for example, 25 results call onSearch(25) on the
        // parent.
        super.updateTotalCount(totalCount);
        if(getParentFragment() != null && getParentFragment() instanceof MusicroomEditSongSearchFragment) {
            ((MusicroomEditSongSearchFragment) getParentFragment()).onSearch(totalCount);
        }
    }
}
