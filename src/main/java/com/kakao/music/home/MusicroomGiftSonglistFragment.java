/*
 * Song list built on SongListFragment with the song item layout. From onViewCreated to
 * onDestroyView it is registered on the shared event bus. There it pops itself on
 * EmptyMarkerDeltaTwo when in gift mode, forwards context menu actions, and clears the selection
 * on EmptyMarkerZeta.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.util.FragmentNavigator;
import com.squareup.otto.Subscribe;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;

public class MusicroomGiftSonglistFragment extends SongListFragment {

	public static final String TAG = "MusicroomGiftSonglistFragment";

	public MusicroomGiftSonglistFragment() {
	}

	public static <T> MusicroomGiftSonglistFragment newInstance(String apiUrl, Class<T> clazz, boolean useSelect) {
		MusicroomGiftSonglistFragment fragment = new MusicroomGiftSonglistFragment();
		// The empty strings leave those newArguments slots blank; useSelect is forwarded to decide
		// whether rows can be selected.
		Bundle arg = newArguments(apiUrl, clazz, "", R.layout.item_song, useSelect);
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

        // Header View
        removeDefaultHeader();

        // Pairs with the unregister in onDestroyView, so the handlers below run only while the
        // view exists.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo marker) {
        // giftMode is inherited state; outside gift mode the event is ignored, so only a list
        // opened for gifting closes.
        if (giftMode) {
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

    @Subscribe
    @Override
    public void onContextMenuClick(ActionTimestamp actionTimestamp) {
        // Hands the event's timestamp and action to the inherited context menu handling.
        onContextMenuItem(actionTimestamp.timeStamp, actionTimestamp.action);
    }

    @Subscribe
    @Override
    public void onUnSelectAll(EmptyMarkerZeta marker) {
        unSelectAll();
    }
}
