/*
 * Song search result list used inside the gift song selection screen. When the parent is a
 * GiftSongSelectSearchFragment, it borrows the parent's header and reports result counts to it:
 * the total after each search, and 0 when the empty layout appears. With any other parent it
 * inflates its own header. The header's play-all, select-all and sort buttons share one click
 * listener, and a sort change reruns the search. While its view exists, it listens on the event
 * bus for closing gift mode, context-menu actions and clearing the selection.
 */
package app.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.payment.GiftSongSelectSearchFragment;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;

import app.event.ActionTimestamp;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EventBusHolder;
import app.event.EmptyMarkerZeta;
import app.image.ApiUrls;
import com.squareup.otto.Subscribe;

public class GiftSongSearchFragment extends SongListFragment {
    public static final String TAG = "GiftSongSearchSongListFragment";

    public String sortType;
    public TextView searchTypeView;

    /**
     * Builds the base arguments with an empty third value and the item_song row layout; title,
     * source and useMarker pass through unchanged.
     */
    public static <T> GiftSongSearchFragment newInstance(String title, Class<T> source, boolean useMarker) {
        GiftSongSearchFragment f = new GiftSongSearchFragment();
        Bundle args = newArguments(title, source, "", R.layout.item_song, useMarker);
        f.setArguments(args);
        return f;
    }

    @Override
    public final void updateTotalCount(int totalCount) {
        super.updateTotalCount(totalCount);
        // Lets the parent show the result total; the instanceof test is already false when there
        // is no parent.
        if(getParentFragment() != null && getParentFragment() instanceof GiftSongSelectSearchFragment) {
            ((GiftSongSelectSearchFragment)getParentFragment()).onSearch(totalCount);
        }
    }

    @Override
    public final void showEmptyLayout(int imageResId, String emptyDescription, boolean showLogin) {
        super.showEmptyLayout(imageResId, emptyDescription, showLogin);
        // An empty result reports a count of 0 to the parent.
        if(getParentFragment() != null && getParentFragment() instanceof GiftSongSelectSearchFragment) {
            ((GiftSongSelectSearchFragment)getParentFragment()).onSearch(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPageName("Room_곡구매선택");

        View header = null;
        // Uses the header the parent provides. If there are no arguments, the parent is of another
        // type, or the parent returns null, a header is inflated below.
        if(getArguments() != null && getParentFragment() != null && getParentFragment() instanceof GiftSongSelectSearchFragment) {
            header = ((GiftSongSelectSearchFragment) getParentFragment()).getSearchHeaderView();
        }

        if (header == null) {
            // Inflated against the list view without being attached, so its layout params come
            // from the list.
            header = LayoutInflater.from(getContext()).inflate(R.layout.view_song_list_gift_search_header, getListView(), false);
        }

        View allListen = header.findViewById(R.id.total_listen);
        allListen.setOnClickListener(clickListener);
        searchTypeView = (TextView) header.findViewById(R.id.search_type);

        sortType = getSortType();
        searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));

        searchTypeView.setOnClickListener(clickListener);
        selectAllButton = (TextView)header.findViewById(R.id.total_select);
        selectAllButton.setOnClickListener(clickListener);

        removeDefaultHeader();
        // Registered only after the header is wired; onDestroyView unregisters it.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo valve) {
        // Pops this fragment only when the inherited gift-mode flag is set; PaymentDismissTask
        // posts this event while GiftState is in gift mode.
        if(giftMode) {
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp string) {
        onContextMenuItem(string.timeStamp, string.action);
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta marker) {
        unSelectAll();
    }

    public void close() {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.total_listen: {//전체듣기
                    playTracks(null);
                    break;
                }
                case R.id.total_select: {//전체곡선택
                    toggleSelectAll();
                    break;
                }
                case R.id.search_type: {//전체정렬
                    // Toggles between the default sort and newest. Default becomes new, and any
                    // other value becomes default; the search then reruns with that sort and the
                    // selection UI is refreshed.
                    if (sortType.equals(ApiUrls.PARAM_SEARCH_SORT_DEFALT)) {
                        sortType = ApiUrls.PARAM_SORT_NEW;
                        searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
                    } else {
                        sortType = ApiUrls.PARAM_SEARCH_SORT_DEFALT;
                        searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
                    }
                    search(null, null, sortType);
                    updateSelectionUi();
                    break;
                }
            }
        }
    };

    @Override
    public final String getPageViewName() {
        return "";
    }
}
