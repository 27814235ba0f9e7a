/*
 * Shows the songs of one artist, or of one tag, in a musicroom, on top of SongListFragment.
 * newInstance packs the title, profile, artist and tag name into the fragment arguments, and
 * onViewCreated reads them back. onViewCreated then sets the header title, installs the load,
 * album-image and content-tap callbacks, and registers the fragment on the event bus;
 * onDestroyView unregisters it. The play-all and make-album buttons live in an extra header view,
 * which is added only for the musicroom owner. playAll and the click callbacks read profile, so
 * they depend on onViewCreated having run first.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.HaveArtistDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.store.SongListFragment;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicroomPlayer;

import java.util.ArrayList;

import app.account.PreferenceStore;
import app.event.ActionTimestamp;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import com.squareup.otto.Subscribe;
import app.playlist.TrackListManager;

public class MusicroomArtistGroupSongListFragment extends SongListFragment {

    public static final String TAG = "MusicroomArtistGroupSongListFragment";

    @BindView(R.id.header)
    ActionBarCustomLayout header;

    /**
     * When this is null, the header title and the new album's name fall back to tagName.
     */
    public HaveArtistDto haveArtist;
    public MusicRoomProfileDto profile;
    public String tagName;
    /**
     * Copied from the profile in onViewCreated and passed along when the user taps an album image
     * to play the musicroom.
     */
    public long defaultMraId;

    /**
     * One listener serves both buttons of the inflated artist-group header, which are told apart
     * by view id.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.total_listen:
                    playAll();
                    break;
                case R.id.make_album:
                    FragmentActivity activity = getActivity();
                    // The album is prefilled with the current musicroom song list and takes its
                    // name from the artist when one is set, otherwise from the tag.
                    FragmentNavigator.pushFragment(activity, MusicroomAlbumEditFragment.newInstance(null, getMusicroomSongList(), (haveArtist != null ? haveArtist.getArtistName() : tagName)),
                            "MusicroomAlbumEditFragment", false);
                    break;
            }
        }
    };


    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * The type parameter only ties the view-holder class to the call, and the row layout is always
     * item_song. The argument keys must match the ones onViewCreated reads back.
     */
    public static <T> MusicroomArtistGroupSongListFragment newInstance(String title, MusicRoomProfileDto profileDto, HaveArtistDto haveArtistDto, String tagName, Class<T> viewHolderClass, boolean useSelectAll) {
        MusicroomArtistGroupSongListFragment fragment = new MusicroomArtistGroupSongListFragment();

        int layoutResId = R.layout.item_song;


        Bundle args = SongListFragment.newArguments(title, viewHolderClass, "", layoutResId, useSelectAll);
        args.putSerializable("key.haveArtistDto", haveArtistDto);
        args.putSerializable("key.musicRoomProfileDto", profileDto);
        args.putString("key.tagName", tagName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void playAll() {

        // Returning on an empty adapter keeps the get(0) below from failing.
        if (adapter.getCount() <= 0)
            return;
        ArrayList<BgmTrackDto> bgmTrackDtoList = new ArrayList<>();


        // Tracks keep adapter order, so playback starts at the first row: with three rows, all
        // three are queued and the first one's btId is the start.
        for (int i = 0; i < adapter.getCount(); i++) {
            CommonTrackDto track = adapter.getItem(i);
            bgmTrackDtoList.add(track.getBgmTrackDto());
        }


        // The queue owner is built from the musicroom profile, so profile must already have been
        // read from the arguments.
        MemberSimpleDto mbSimpleDto = new MemberSimpleDto();
        mbSimpleDto.setMrId(profile.getMrId());
        mbSimpleDto.setImageUrl(profile.getImageUrl());
        mbSimpleDto.setNickName(profile.getNickName());
        mbSimpleDto.setDefaultMraId(profile.getDefaultMraId());

        TrackListManager.insertTrackBGMBulkWithPlay(mbSimpleDto, bgmTrackDtoList, bgmTrackDtoList.get(0).getBtId());

    }


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_artist_group_song_list;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            haveArtist = (HaveArtistDto) bundle.getSerializable("key.haveArtistDto");
            profile = (MusicRoomProfileDto) bundle.getSerializable("key.musicRoomProfileDto");
            tagName = bundle.getString("key.tagName");
            // The profile is unpacked from the same bundle, so defaultMraId is only set when
            // arguments exist.
            defaultMraId = profile.getDefaultMraId();
        }


        header.setTitle(haveArtist != null ? haveArtist.getArtistName() : tagName);
        header.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        // Inflated without a parent, so its buttons can be wired before it is, or is not, added as
        // a list header.
        View headerView = View.inflate(getActivity(), R.layout.view_song_list_artist_group_header, null);
        View totalListenView = headerView.findViewById(R.id.total_listen);
        totalListenView.setOnClickListener(clickListener);
        headerView.findViewById(R.id.make_album).setOnClickListener(clickListener);

        TextView totalCountView = (TextView) headerView.findViewById(R.id.total_count);

        // The default header is removed for every viewer, so a visitor who is not the owner sees
        // the list with no header.
        removeDefaultHeader();
        // Only the owner of the musicroom gets the play-all / make-album header
        if (profile.getMrId().equals(PreferenceStore.getInstance().getMyMrId()))
            addHeader(headerView);

        setUseSelect(false);
        setUseContextMenu(false);
        // The count is written into the header's total_count view on every load, even when that
        // header was not added.
        setOnLoadCallback(new TrackCountCallback(totalCountView));
        setOnClickAlbumImageCallback(new SongListFragment.OnAlbumImageClickListener() {
            @Override
            public void onClick(Object item) {

                long btId = ((CommonTrackDto) item).getBtId();
                // Tapping an album image plays the whole musicroom, starting from the tapped
                // track.
                MusicroomPlayer.playMusicroom(getParentFragment(), profile.getMrId(), btId, defaultMraId);

            }
        });

        setOnClickContentCallBack(new SongListFragment.OnContentClickListener() {
            @Override
            public void onClick(Object item) {

                final long btId = ((CommonTrackDto) item).getBtId();
                // A content tap fetches the track's BGM detail, and the response goes to a
                // callback that gets the fragment as both of its first two arguments.
                ApiClient.API().getBgmDetail(btId, "N")
                        .enqueue(new MusicroomArtistGroupBgmCallback(MusicroomArtistGroupSongListFragment.this, MusicroomArtistGroupSongListFragment.this, btId));
            }
        });

        // This is paired with the unregister in onDestroyView, so the two subscriber methods get
        // events only while the view exists.
        EventBusHolder.getInstance().register(this);

    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta event) {
        unSelectAll();
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp e) {
        // Forwards the event's timestamp and action to the base class's context-menu handling.
        onContextMenuItem(e.timeStamp, e.action);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, rather than in onDestroy, matches the registration in onViewCreated
        // across view re-creations.
        EventBusHolder.getInstance().unregister(this);
    }
}
