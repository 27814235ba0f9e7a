/*
 * Shows a member's wish-list tracks in a paged recycler list and lets the whole list, or a single
 * track, go to purchase or gifting. The profile arrives through the arguments and is read in
 * onViewCreated, which runs before onActivityCreated creates the adapter, builds the header copy
 * and loads the first page. loadWishTracks guards against overlapping requests with the loading
 * flag and moves through pages with nextCursor. A WishListUpdateEvent on the bus, or onRefresh,
 * fetches the profile again, rebuilds the header and reloads from the start. totalBuy fetches the
 * list in one call and starts payment, naming the room's owner as recipient when the room is not
 * the user's own.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AdContentArrayList;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.MusicroomWishlistHeaderDto;
import com.kakao.music.model.dto.WishTrackDto;
import com.kakao.music.util.CommonUtils;
import adapter2.ItemAdapter;
import app.account.PreferenceStore;
import com.squareup.otto.Subscribe;
import app.event.EventBusHolder;
import event.WishListUpdateEvent;
import app.navigation.Logger2;
import app.dialog.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Room 위시 리스트.
 */
public class MusicroomWishSonglistFragment extends BaseRecyclerFragment
        implements RecyclerContainer.OnLoadListener2 {

    /**
     * Name used elsewhere to identify this screen.
     */
    public static final String TAG = "MusicroomWishSonglistFragment";
    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    public ItemAdapter wishAdapter;
    /**
     * Set to true when a request starts; loadWishTracks returns without doing anything while it
     * stays true.
     */
    public boolean loading;

    /**
     * 0 means the next request is for the first page; any other value is sent as the paging
     * cursor.
     */
    public long nextCursor;
    public long myMrId;
    public int randomOffset;
    public int seed;
    public MusicRoomProfileDto profile;
    /**
     * Exposed through getWishTrackDtoList; it is never assigned in this file.
     */
    public AdContentArrayList<WishTrackDto> wishTracks;
    public MusicroomWishlistHeaderDto headerDto;

    /**
     * The argument under "key.mrId" holds the whole profile object, not just an id, and
     * onViewCreated reads it back by the same key.
     */
    public static MusicroomWishSonglistFragment newInstance(MusicRoomProfileDto mrId, boolean isMyMusicRoom) {
        MusicroomWishSonglistFragment fragment = new MusicroomWishSonglistFragment();
        Bundle args = new Bundle();
        args.putSerializable("key.mrId", mrId);
        args.putBoolean("key.isMyMusicroom", isMyMusicRoom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When init is true the cursor goes back to 0 and the adapter is emptied before the request,
     * so the first page does not land after stale rows.
     */
    public final void loadWishTracks(boolean init) {
        if (loading) {
            return;
        }
        loading = true;
        if (init) {
            nextCursor = 0;
            wishAdapter.clear();
        }
        // The first page sends 20 and no cursor, and later pages send only the cursor. For
        // example, with nextCursor 0 the call is (memberId, 20, null), and with nextCursor 57 it
        // is (memberId, null, 57).
        ApiClient.API().wishTrackList(profile.getMemberId(), nextCursor == 0 ? null : Integer.valueOf(20), nextCursor != 0 ? Long.valueOf(nextCursor) : null)
                .enqueue(new MusicroomWishListCallback(this, this));
    }

    public MusicRoomProfileDto getMusicRoomProfileDto() {
        return profile;
    }

    public List<WishTrackDto> getWishTrackDtoList() {
        return wishTracks;
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_musicroom_wish;
    }

    @Override
    public final String getPageName() {
        return "Room_위시";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        wishAdapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(wishAdapter);
        getRecyclerContainer().setOnLoadListener(this);
        // Pull-to-refresh is turned off, so onRefresh is reached only if something else calls it.
        getRecyclerContainer().setEnabledSwipeRefresh(false);
        myMrId = PreferenceStore.getInstance().getMyMrId();
        // The header is a property copy of the profile from the arguments; onUpdateWishList
        // replaces it with a copy of a freshly fetched profile.
        headerDto = (MusicroomWishlistHeaderDto) new MusicroomWishlistHeaderDto().copyProperties(profile);
        loadWishTracks(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered from onCreate until onDestroy, so update events also arrive
        // while its view is torn down.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        loadWishTracks(false);
    }

    @Override
    public void onRefresh() {
        // Refresh goes through the same path as a bus event: fetch the profile again, then reload
        // from the first page.
        onUpdateWishList(new WishListUpdateEvent());
    }

    @Subscribe
    public void onUpdateWishList(WishListUpdateEvent updateEvent) {
        // The progress dialog is hidden on both the error and the success path.
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        ApiClient.API().musicroomProfile(
                profile.getMrId().longValue(), "N")
                .enqueue(new ApiCallback<MusicRoomProfileDto>(this) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ProgressDialogFragment.getInstance().hide();
                    }

                    @Override
                    public void onSuccess(MusicRoomProfileDto musicroomProfileDto) {
                        ProgressDialogFragment.getInstance().hide();
                        headerDto = (MusicroomWishlistHeaderDto) new MusicroomWishlistHeaderDto().copyProperties(musicroomProfileDto);
                        // The wish list is reloaded only after the profile request succeeds; on
                        // error the current rows stay.
                        loadWishTracks(true);
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            profile = (MusicRoomProfileDto) getArguments().getSerializable("key.mrId");
            getArguments().getBoolean("key.isMyMusicroom");
        }
        seed = this.hashCode();
        randomOffset = new Random().nextInt(seed);
        new Random().nextInt(randomOffset + 1);
        actionBarCustomLayout.setTitle("위시");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // Back in the action bar acts like the system back press of the host activity.
                MusicroomWishSonglistFragment.this.getActivity().onBackPressed();
            }
        });
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    /**
     * Fetches the wish list in one call and hands every track to payment validation. It passes 101
     * in the slot that paging fills with 20, and no cursor.
     */
    public void totalBuy() {
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        ApiClient.API().wishTrackList(profile.getMemberId(), 101, null)
                .enqueue(new ApiCallback<AdContentArrayList<WishTrackDto>>(this) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        Logger2.e("Urls.API_MUSIC_ROOM_WISH errorMessage : " + errorMessage);
                        ProgressDialogFragment.getInstance().hide();
                    }

                    @Override
                    public void onSuccess(AdContentArrayList<WishTrackDto> wishTrackDtos) {
                        // Each wish item becomes a CommonTrackDto that carries the track and the
                        // time it was added to the wish list.
                        ArrayList<CommonTrackDto> commonTrackDtos = new ArrayList<>();

                        for (WishTrackDto wishTrackDto : wishTrackDtos) {
                            CommonTrackDto commonTrackDto = new CommonTrackDto();
                            commonTrackDto.setTrack(wishTrackDto.getTrack());
                            commonTrackDto.setWishRegAt(wishTrackDto.getRegAt());
                            commonTrackDtos.add(commonTrackDto);
                        }

                        CommonTrack commonTrack = new CommonTrack();
                        commonTrack.setCommonTrackDtoList(commonTrackDtos);

                        Long myMrIdFromStorage = PreferenceStore.getInstance().getMyMrId();
                        // If the stored id of the user's own music room equals this profile's room
                        // id, the purchase has no recipient. Otherwise it is made for this room's
                        // owner.
                        if (myMrIdFromStorage.equals(profile.getMrId())) {
                            CommonUtils.paymentValidity(MusicroomWishSonglistFragment.this.getActivity(), commonTrack, null);
                        } else {
                            ArrayList<MemberSimpleDto> memberSimpleDtos = new ArrayList<>();
                            MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
                            // The recipient is built from the profile fields: member id, image,
                            // nickname and room id.
                            memberSimpleDto.setMemberId(profile.getMemberId());
                            memberSimpleDto.setImageUrl(profile.getImageUrl());
                            memberSimpleDto.setNickName(profile.getNickName());
                            memberSimpleDto.setMrId(profile.getMrId());
                            memberSimpleDtos.add(memberSimpleDto);

                            MemberSimple memberSimple = new MemberSimple();
                            memberSimple.setMemberSimpleDtoList(memberSimpleDtos);
                            CommonUtils.paymentValidity(MusicroomWishSonglistFragment.this.getActivity(), commonTrack, memberSimple);
                        }
                        // The dialog is hidden only after paymentValidity returns.
                        ProgressDialogFragment.getInstance().hide();
                    }
                });
    }



    @Override
    public final String getEmptyMessage() {
        return "위시곡이 없습니다.";
    }

    @Override
    public final void loadData(boolean init) {
        // The base recycler fragment's load request is routed to the same guarded pager.
        loadWishTracks(init);
    }
}
