/*
 * Lists the wish songs fetched from a given URL, reusing SongListFragment with the plain song row
 * and an optional count. It listens on the shared event bus only between view creation and view
 * destruction. Unselect-all and context-menu events are forwarded to the base class. A
 * close-all-gift-mode event leaves the screen only while the inherited gift mode is on.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import com.kakao.music.R;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.util.FragmentNavigator;

import com.squareup.otto.Subscribe;

public class GiftWishSongListFragment extends SongListFragment {

    public static final String TAG = "MusicroomGiftWishSonglistFragment";

    public static <T> GiftWishSongListFragment newInstance(String url, Class<T> restClass, boolean useCount) {
        GiftWishSongListFragment fragment = new GiftWishSongListFragment();
        fragment.setArguments(SongListFragment.newArguments(url, restClass, "", R.layout.item_song, useCount));
        return fragment;
    }

    @Override public final String getScreenName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        removeDefaultHeader();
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

    @Subscribe
    public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo emptyMarkerDeltaTwo) {
        // giftMode is inherited state; when it is false the event is ignored and this list stays.
        if (giftMode) {
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }
}
