/*
 * Shows a Top 100 song list that can close itself on bus events, using the item_top100_song row
 * layout. newInstance packs the URL, model class, layout, tag and gift flag into arguments through
 * the inherited newArguments. onViewCreated registers with the shared event bus and onDestroyView
 * unregisters, so the three Subscribe handlers only run while the view exists.
 */
package com.kakao.music.store;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.util.FragmentNavigator;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EventBusHolder;
import app.event.EmptyMarkerZeta;

import com.squareup.otto.Subscribe;

public class Top100Fragment extends SongListFragment {
    public static final String TAG = "Top100Fragment";

    @Override
    public final String getPageViewName() {
        return "";
    }

    /**
     * Arguments are attached here, before the fragment is added, which is the only point
     * setArguments may be called.
     */
    public static <T> Top100Fragment newInstance(String url, Class<T> modelClass, boolean giftMode) {
        Top100Fragment fragment = new Top100Fragment();
        fragment.setArguments(newArguments(url, modelClass, "", R.layout.item_top100_song, "Top100Fragment", giftMode));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering after super lets the inherited list finish its view setup before any handler
        // can reach it.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each register in onViewCreated must be paired with this unregister, or the bus would
        // keep delivering events to a fragment whose view is gone.
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo event) {
        // Only a fragment created with giftMode true pops itself; an ordinary list ignores the
        // event.
        if (this.giftMode) {
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp actionMessage) {
        // Passes the message's timestamp and action on to the inherited context-menu handling.
        onContextMenuItem(actionMessage.timeStamp, actionMessage.action);
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta event) {
        unSelectAll();
    }
}
