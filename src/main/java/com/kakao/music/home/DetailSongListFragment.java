/*
 * Shows a track list inside list_layout by attaching one child list fragment, whose source depends
 * on the arguments. When the free-BGM flag is set, the child loads the free-track guide URL with
 * FreeBgmTrackDto items. Otherwise it loads album, artist or playlist tracks, using the first
 * nonzero id argument in that order, with ArtistTrackDto items. onActivityCreated makes this
 * choice and sets the action bar title from linkTitle, and onBackFragment hands back presses to
 * the child once it exists.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import app.image.ApiUrls;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import com.kakao.music.model.dto.ArtistTrackDto;
import com.kakao.music.model.dto.FreeBgmTrackDto;
import com.kakao.music.util.FragmentNavigator;

/**
 * 아티스트/앨범/플레이리스트 음원 리스트
 */
public class DetailSongListFragment extends AbstractDetailFragment {

    /**
     * Empty name here; page views are recorded with addPageView in onActivityCreated instead, and
     * only for the free-BGM and artist cases.
     */
    @Override
    public final String getPageViewName() {
        return "";
    }

    @Override
    public final String getPageTitle2() {
        return "";
    }

    public static final String TAG = "DetailSongListFragment";

    public static final int FREE_BGM_LIST_FRAGMENT = 1000;

    /**
     * Id from whichever album, artist or playlist argument was chosen; it stays 0 when none is
     * nonzero.
     */
    public long targetId;

    @BindView(R.id.list_layout)
    RelativeLayout listLayout;

    /**
     * Null until onActivityCreated runs with arguments; while null, onBackFragment uses the
     * superclass behaviour.
     */
    public StoreDetailSongListFragment trackListFragment;
    public String linkTitle;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_detail_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments no child is attached, and the title is set from a null linkTitle.
        if(getArguments() != null){
            if(getArguments().getBoolean("key.fragment.free.bgm")){
                // rightButton is checked for null before it is hidden.
                if (rightButton != null) {
                    rightButton.setVisibility(View.GONE);
                }
                String url = ApiUrls.API_GUIDE_FREE_TRACK;

                linkTitle = "무료곡 선택";
                trackListFragment = StoreDetailSongListFragment.newInstance(url, FreeBgmTrackDto.class, true);
                trackListFragment.setFreeBgmListType(true);
                FragmentNavigator.attachFragment(getChildFragmentManager(), R.id.list_layout,
                        trackListFragment, "StoreDetailSongListFragment", false, false);

                addPageView("Room_무료곡선물");


            } else {
                showRightButton();

                String url = "";

                // getLong returns 0 for a missing key, so 0 counts as absent. Example: albumId 0
                // and artistId 42 gives targetId 42 and API_ARTIST_TRACK.
                if (getArguments().getLong("key.fragment.request.albumId") != 0) {
                    targetId = getArguments().getLong("key.fragment.request.albumId");
                    url = ApiUrls.API_ALBUM_TRACK;

                } else if (getArguments().getLong("key.fragment.request.artistId") != 0) {
                    targetId = getArguments().getLong("key.fragment.request.artistId");
                    url = ApiUrls.API_ARTIST_TRACK;
                    addPageView("Store_아티스트곡");
                } else if (getArguments().getLong("key.fragment.request.playlistId") != 0) {
                    targetId = getArguments().getLong("key.fragment.request.playlistId");
                    url = ApiUrls.API_PLAY_LIST_TRACK_V2;
                }

                linkTitle = getArguments().getString("key.fragment.request.linkTitle");

                // targetId is put into the chosen URL with String.format before the child is
                // created.
                trackListFragment = StoreDetailSongListFragment.newInstance(String.format(url, targetId), ArtistTrackDto.class, true);
                trackListFragment.setFreeBgmListType(false);
                FragmentNavigator.attachFragment(getChildFragmentManager(), R.id.list_layout,
                        trackListFragment, "StoreDetailSongListFragment", false, false);
            }
        }

        // This runs on every path, including when there are no arguments.
        setActionBarTitle(linkTitle);
    }

    @Override
    public boolean onBackFragment() {
        if(trackListFragment != null){
            return trackListFragment.onBackFragment();
        }else{
            return super.onBackFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
