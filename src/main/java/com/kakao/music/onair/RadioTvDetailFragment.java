/*
 * Shows the songs one broadcast program played on a single day, with arrows to the days before and
 * after. The program id comes from the arguments. showDate puts a new song list fragment for that
 * program and day into list_layout. When that list loads, its callback fills in the date label,
 * the arrows, and the program's name, image and channel. Tapping an arrow calls showDate again
 * with the neighboring day.
 */
package com.kakao.music.onair;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.BaseFragment;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.model.dto.BroadcastTrackForApp;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.util.TextFormatUtils;

import android.text.TextUtils;

import app.image.ApiUrls;
import app.image.ImageLoader2;

import com.kakao.music.home.GiftWishSongListFragment;

/**
 * 라디오, TV 프로그램 상세 화면 Fragment
 *
 */
public class RadioTvDetailFragment extends BaseFragment {

    /**
     * Tag string that callers can use to identify this fragment.
     */
    public final static String TAG = "RadioTvDetailFragment";

    @BindView(R.id.program_date)
    TextView programDate;
    @BindView(R.id.program_date_prev)
    ImageView programDatePrev;
    @BindView(R.id.program_date_next)
    ImageView programDateNext;
    @BindView(R.id.sliding_tab_layout)
    View slidingTabLayout;
    @BindView(R.id.radiotv_image)
    ImageView radiotvImage;
    @BindView(R.id.radiotv_background_image)
    ImageView radiotvBackgroundImage;
    @BindView(R.id.radiotv_name)
    TextView radiotvName;
    @BindView(R.id.radiotv_desc)
    TextView radiotvDesc;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.list_layout)
    RelativeLayout listLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.musicroom_header)
    ActionBarCustomLayout actionBarCustomLayout;


    /**
     * The id is stored under "key.bpId", the same key onViewCreated reads it back from.
     */
    public static RadioTvDetailFragment newInstance(final long bpId) {
        Bundle arguments = new Bundle();
        arguments.putLong("key.bpId", bpId);

        RadioTvDetailFragment fragment = new RadioTvDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_radiotv_detail;
    }

    @Override
    public final String getScreenName() {
        return "";
    }


    /** The songs of one program on one day ("" = the latest day), with the days before and after. */
    public static final String API_PROGRAM_TRACK = ApiUrls.getApiHost() + ApiUrls.apiVersion + "/broadcastPrograms/%d/broadcastTracks?date=%s";

    /**
     * Program id set in onViewCreated. It is used in every URL showDate builds.
     */
    public long bpId;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be present, so the fragment has to be created through newInstance.
        // Otherwise getArguments() returns null here and the call throws.
        bpId = getArguments().getLong("key.bpId");

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // The header's back control hands off to the activity's normal back handling.
                getActivity().onBackPressed();
            }
        });

        // The first load passes an empty date. After that, the arrows pass the exact dates the
        // server returned.
        showDate("");
    }

    /** Puts the song list of the given day into list_layout; the arrows move to the days around it. */
    public void showDate(String date) {
        // Both arrows stay hidden until the new day's data arrives, so stale dates from the
        // previous day cannot be clicked meanwhile.
        programDatePrev.setVisibility(View.INVISIBLE);
        programDateNext.setVisibility(View.INVISIBLE);

        // For bpId 42, the path becomes /broadcastPrograms/42/broadcastTracks. The date is
        // URL-encoded into the query. Unlike the on-air tabs, this list parses
        // BroadcastTrackForApp.
        GiftWishSongListFragment songs = GiftWishSongListFragment.newInstance(
                String.format(API_PROGRAM_TRACK, bpId, TextFormatUtils.encodeUrl(date)), BroadcastTrackForApp.class, false);
        songs.setOnLoadCallback(new SongListFragment.OnLoadListener<BroadcastTrackForApp>() {
            @Override
            public void onLoad(BroadcastTrackForApp day) {
                // The load can finish after the fragment is detached. This check skips the view
                // updates in that case.
                if (!isAdded()) return;
                programDate.setText(day.getDate());
                bindArrow(programDatePrev, day.getPrevDate());
                bindArrow(programDateNext, day.getNextDate());

                // The header is taken from the first track only. An empty or null list leaves the
                // previous name, image and channel in place.
                if (day.getBroadcastTrackList() != null && !day.getBroadcastTrackList().isEmpty()) {
                    BroadcastTrackDetail first = day.getBroadcastTrackList().get(0);
                    if (first.getBroadcastProgram() != null) {
                        radiotvName.setText(first.getBroadcastProgram().getBpName());
                        actionBarCustomLayout.setTitle(first.getBroadcastProgram().getBpName());
                        // The "C320x320" size is passed to the CDN URL helper. albumart_null_big
                        // is the fallback image for the view.
                        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(first.getBroadcastProgram().getImageUrl(), "C320x320"),
                                radiotvImage, R.drawable.albumart_null_big);
                    }
                    if (first.getBroadcastChannel() != null) {
                        radiotvDesc.setText(first.getBroadcastChannel().getBcName());
                    }
                }
            }
        });
        // Replacing with the same tag swaps out the previous day's list. commitAllowingStateLoss
        // lets this run even after state is saved, at the cost of the change being lost if state
        // is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.list_layout, songs, "BroadcastTrackFragment").commitAllowingStateLoss();
    }

    /**
     * A null or empty date hides the arrow and removes its listener, so an old day's click cannot
     * fire. Any other date is captured for the click.
     */
    public void bindArrow(ImageView arrow, final String date) {
        if (TextUtils.isEmpty(date)) {
            arrow.setVisibility(View.INVISIBLE);
            arrow.setOnClickListener(null);
            return;
        }
        arrow.setVisibility(View.VISIBLE);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the screen for the captured date, which also re-binds both arrows.
                showDate(date);
            }
        });
    }
}
