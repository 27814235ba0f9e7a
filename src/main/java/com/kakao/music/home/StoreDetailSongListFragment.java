/*
 * Store song list built on SongListFragment, with its own header holding sort, select-all and
 * listen-all controls. addSearchSongHeader, called from onViewCreated, inflates that header. For
 * FreeBgmTrackDto items it shows a total count instead of the sort and select-all controls.
 * Choosing a sort updates the header and reruns the search. The fragment is on the event bus from
 * onViewCreated to onDestroyView, and once a GiftSongSelectFragment is set it also takes part in
 * back handling.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.FreeBgmTrackDto;
import com.kakao.music.payment.GiftSongSelectFragment;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.store.SortDialogFragment;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.squareup.otto.Subscribe;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;

public class StoreDetailSongListFragment extends SongListFragment {

    public static final String TAG = "StoreDetailSongListFragment";

    /**
     * Header label showing the current sort; it is null until addSearchSongHeader runs.
     */
    public TextView searchTypeView;

    /**
     * Chosen sort key; it starts from getSortType() for non-free lists and is passed to search()
     * on each change.
     */
    public String sortType;

    /**
     * When true, error code 412 in showError closes this screen.
     */
    public boolean freeBgmListType;

    /**
     * Set through setGiftSongSelectFragment; when non-null, back presses clear the selection and
     * may pop this screen.
     */
    public GiftSongSelectFragment giftSongSelectFragment;
    /**
     * Inflated header, kept so removeSearchSongHeader can take it off the list.
     */
    public View headerView2;

    public StoreDetailSongListFragment() {
    }

    public static <T> StoreDetailSongListFragment newInstance(String apiUrl, Class<T> clazz, boolean useSelect) {
        StoreDetailSongListFragment fragment = new StoreDetailSongListFragment();
        Bundle arg = newArguments(apiUrl, clazz, "", R.layout.item_song, useSelect);
        fragment.setArguments(arg);
        return fragment;
    }
    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Shared by the sort label, the select-all button and the listen-all view; each case ends in
     * break, so a click runs exactly one action.
     */
    public final View.OnClickListener headerClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            switch (id) {
                case R.id.total_select: {
                    // 전체선택
                    toggleSelectAll();
                }
                break;

                case R.id.search_type: {
                    // 정렬
                    SortDialogFragment.showDialog(
                        getFragmentManager(),
                        getSortType(), getClazz())
                        .addSelectListener(sortSelectListener);
                }
                break;

                case R.id.total_listen: {
                    playTracks(null);
                }
                break;
            }
        }
    };

    public final SortDialogFragment.SelectListener sortSelectListener = new SortDialogFragment.SelectListener() {
        @Override
        public void onSelect(String sortType) {
            // The label, the stored sortType and the accessibility text all change before
            // searching, so the new search uses the chosen key.
            searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
            StoreDetailSongListFragment.this.sortType = sortType;

            // Screen readers hear "current" plus the sort name, followed by a fixed hint that this
            // is the sort button.
            searchTypeView.setContentDescription("현재 " + searchTypeView.getText().toString() + ", 정렬기준 변경 버튼");

            // Only the sort argument is given; after the search, updateSelectionUi refreshes the
            // selection controls.
            StoreDetailSongListFragment.this.search(null, null, StoreDetailSongListFragment.this.sortType);
            StoreDetailSongListFragment.this.updateSelectionUi();
        }
    };

    public void addSearchSongHeader() {

        // Inflated with the list view as layout parent but not attached, so that addHeader can add
        // it.
        headerView2 = LayoutInflater.from(getContext()).inflate(R.layout.view_song_list_store_detail, getListView(),false);
        searchTypeView = (TextView) headerView2.findViewById(R.id.search_type);
        selectAllButton = (TextView) headerView2.findViewById(R.id.total_select);

        // isAssignableFrom is true when getClazz() is FreeBgmTrackDto or one of its supertypes. In
        // that case the count is shown, sort and select-all are hidden, and neither gets a click
        // listener.
        if (getClazz() != null && getClazz().isAssignableFrom(FreeBgmTrackDto.class)) {
            totalCountText = (TextView) headerView2.findViewById(R.id.total_count);
            searchTypeView.setVisibility(View.GONE);
            totalCountText.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
        } else {
            searchTypeView.setVisibility(View.VISIBLE);
            // sortType is set only in this branch, so for free lists it stays unset unless a sort
            // is chosen later.
            sortType = getSortType();
            searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
            searchTypeView.setOnClickListener(headerClickListener2);
            selectAllButton.setOnClickListener(headerClickListener2);
            selectAllButton.setVisibility(View.VISIBLE);
        }

        // Listen-all is wired in both branches.
        View totalListen = headerView2.findViewById(R.id.total_listen);
        totalListen.setOnClickListener(headerClickListener2);
        // The inherited header is removed before this one is added, so only this header shows.
        removeDefaultHeader();

        addHeader(headerView2);
    }

    public void setFreeBgmListType(boolean freeBgmListType) {
        this.freeBgmListType = freeBgmListType;
    }

    @Override
    public final void showError(ErrorMessage errorMessage) {
        super.showError(errorMessage);

        // The base error display always runs first. Only a free background music list getting code
        // 412 also toasts the server message and leaves the screen.
        if (freeBgmListType
            && errorMessage.getCode() == 412) {
            ToastUtils.showInBottom(getContext(), errorMessage.getMessage());
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        addSearchSongHeader();
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public boolean onBackFragment() {
        // The base handling goes first; a true result means it consumed the back press.
        boolean ret = super.onBackFragment();

        // With a gift selection screen set, every back press clears the selection. If the base did
        // not consume the press, the gift screen's own back result is returned and this screen is
        // popped.
        if(giftSongSelectFragment != null) {
            unSelectAll();
            if(!ret) {
                ret = giftSongSelectFragment.onBackFragment();
                FragmentNavigator.popBackStack(getFragmentManager());
            }
        }

        return ret;
    }

    public void setGiftSongSelectFragment(GiftSongSelectFragment giftSongSelectFragment) {
        this.giftSongSelectFragment = giftSongSelectFragment;
    }

    public void close() {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo marker) {
        // The close-all event pops this screen only in gift mode.
        if (giftMode) {
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

    @Subscribe
    @Override
    public void onContextMenuClick(ActionTimestamp actionTimestamp) {
        onContextMenuItem(actionTimestamp.timeStamp, actionTimestamp.action);
    }

    @Subscribe
    @Override
    public void onUnSelectAll(EmptyMarkerZeta marker) {
        unSelectAll();
    }

    /**
     * Removes the header added by addSearchSongHeader; headerView2 is null before that method
     * runs.
     */
    public void removeSearchSongHeader() {
        removeDefaultHeader(headerView2);
    }
}
