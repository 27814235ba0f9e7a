/*
 * Song list of newest tracks with a two-tab header. The area flag from the arguments picks which
 * tab starts highlighted, and each tab click reloads the list from the newest-song URL filled with
 * "I" or "O". A text watcher on the total count swaps between the tab row and the count once songs
 * are checked. While its view exists it listens on the shared event bus to clear selections, leave
 * gift mode and forward context menu actions.
 */
package com.kakao.music.store;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.model.dto.NewestTrackDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;

import app.image.ApiUrls;
import com.squareup.otto.Subscribe;
import app.event.ActionTimestamp;
import app.event.EmptyMarkerDeltaTwo;
import app.event.EventBusHolder;
import app.event.EmptyMarkerZeta;

/**
 * Fragment - modify header with tab
 */
public class NewestSonglistFragment extends SongListFragment {

    public static final String TAG = "NewestSonglistFragment";


    public TextView issueTab;
    public TextView otherTab;
    public View newestHeaderView;
    public String areaFlag;
    public LinearLayout headerLayout;


    public NewestSonglistFragment() {
    }

    /**
     * Builds the arguments with the parent's newArguments, passing an empty third value and the
     * item_song row layout, then adds areaFlag, which onViewCreated reads back before the header
     * is built.
     */
    public static <T> NewestSonglistFragment newInstance(String url, Class<T> clazz, boolean enableRefresh,String areaFlag) {
        NewestSonglistFragment f = new NewestSonglistFragment();
        Bundle args = newArguments(url, clazz, "", R.layout.item_song, enableRefresh);
        args.putString("areaFlag", areaFlag);
        f.setArguments(args);
        return f;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Only styles the tabs: the chosen one gets the strong color and bold, the other gets the gray
     * color and normal weight. Reloading is done by the click handlers.
     */
    public final void selectIssueTab() {
        issueTab.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
        otherTab.setTextColor(ResourceUtils.getColor(R.color.music_555555));
        issueTab.setTypeface(null, Typeface.BOLD);
        otherTab.setTypeface(null, Typeface.NORMAL);
    }

    public final void selectOtherTab() {
        issueTab.setTextColor(ResourceUtils.getColor(R.color.music_555555));
        otherTab.setTextColor(ResourceUtils.getColor(R.color.music_font_strong));
        issueTab.setTypeface(null, Typeface.NORMAL);
        otherTab.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Must run after areaFlag is read, because the starting highlight depends on it.
     * totalCountText and descText are reassigned to this header's views, and the default header is
     * removed before this one is added.
     */
    public void addSongHeader() {
        newestHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_song_list_header_newest,
                getListView(), false);

        headerLayout = (LinearLayout) newestHeaderView.findViewById(R.id.newest_layout);
        totalCountText = (TextView) newestHeaderView.findViewById(R.id.total_count);
        descText = (TextView) newestHeaderView.findViewById(R.id.desc);

        TextView selectAll = (TextView) newestHeaderView.findViewById(R.id.total_listen);
        selectAll.setOnClickListener(clickListener);

        selectAllButton = (TextView) newestHeaderView.findViewById(R.id.total_select);
        selectAllButton.setOnClickListener(clickListener);

        totalCountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every change of the count text: with at least one checked song the tab row
            // is hidden and the count is shown, and with none the reverse.
            @Override
            public void afterTextChanged(Editable s) {
                if (getCheckedSongList().size() > 0) {
                    headerLayout.setVisibility(View.GONE);
                    totalCountText.setVisibility(View.VISIBLE);
                } else {
                    headerLayout.setVisibility(View.VISIBLE);
                    totalCountText.setVisibility(View.GONE);
                }
            }
        });

        issueTab = (TextView) newestHeaderView.findViewById(R.id.txt_newest_i);
        otherTab = (TextView) newestHeaderView.findViewById(R.id.txt_newest_o);

        issueTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIssueTab();
                // The newest-song URL has its placeholder filled with "I", and search reloads the
                // list as NewestTrackDto items.
                search(NewestTrackDto.class, String.format(ApiUrls.API_NEWEST_SONG, "I"));
            }
        });

        otherTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOtherTab();
                search(NewestTrackDto.class, String.format(ApiUrls.API_NEWEST_SONG, "O"));
            }
        });

        // Any flag other than "I", including null when no arguments were given, starts with the
        // other tab selected.
        if (TextUtils.equals(areaFlag, "I")) {
            selectIssueTab();
        }else{
            selectOtherTab();
        }

        // The count starts hidden; the watcher shows it once a change happens while songs are
        // checked.
        totalCountText.setVisibility(View.GONE);

        removeDefaultHeader();
        addHeader(newestHeaderView);
    }

    /**
     * One listener serves both header buttons, told apart by view id: listen plays with a null
     * argument, and select toggles selecting every row.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.total_listen:
                    playTracks(null);
                    break;
                case R.id.total_select:
                    toggleSelectAll();
                    break;
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments areaFlag stays null, which later selects the other tab.
        if ( getArguments() != null){
            areaFlag = getArguments().getString("areaFlag");
        }

        addSongHeader();
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below run
        // only while the view exists.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }


    @Subscribe
    @Override
    public void onUnSelectAll(EmptyMarkerZeta event) {
        unSelectAll();
    }

    /**   GiftMode             ***/
    @Subscribe
    public void onCloseAllGiftModeFragment(EmptyMarkerDeltaTwo event) {
        // The event is ignored outside gift mode; in gift mode this fragment's back stack entry is
        // popped.
        if (giftMode) {
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

    /**   Context menu         ***/
    @Subscribe
    @Override
    public void onContextMenuClick(ActionTimestamp action) {
        // Forwards the event's timestamp and action to the parent's context menu handling.
        onContextMenuItem(action.timeStamp, action.action);
    }
}
