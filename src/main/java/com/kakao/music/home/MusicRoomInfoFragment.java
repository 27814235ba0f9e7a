/*
 * Shows a music room's information as a plain list, loaded once when the view is created.
 * newInstance stores the room id in the arguments; onViewCreated reads it back and calls loadData.
 * loadData requests the room info and appends rows for the description, website, related artists
 * and an artist-detail link. Refresh and load-more do nothing, and swipe refresh is turned off, so
 * the list is built only by that first request.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import adapter2.ItemAdapter;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ArtistGroupDto;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.InfoDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.dto.MusicDetailTitleItem;
import app.dto.MusicStoreTitleContentItem;
import app.dto.MusicStoreTitleItem;
import app.navigation.FragmentTarget;

public class MusicRoomInfoFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "InfoFragment";
    public ItemAdapter adapter;
    public long musicRoomId;

    /**
     * Arguments are used instead of constructor parameters so the values are still there if the
     * fragment is recreated. musicRoomId is read from "key.mrId" in onViewCreated.
     */
    public static MusicRoomInfoFragment newInstance(long mrId, MusicRoomProfileDto musicRoomProfileDto) {
        MusicRoomInfoFragment fragment = new MusicRoomInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key.mrId", mrId);
        bundle.putSerializable("key.musicRoomProfileDto", musicRoomProfileDto);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns an empty screen name.
     */
    @Override
    public final String getScreenName() {
        return "";
    }

    /**
     * Left empty; swipe refresh is disabled in onActivityCreated and the list is filled only by
     * loadData.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * The adapter is created here, and loadData uses it to add rows.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setEnabledSwipeRefresh(false);
    }

    /**
     * Registration here is paired with unregistration in onDestroy, so the fragment receives bus
     * events for its whole lifetime, including while its view is gone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments musicRoomId stays 0, and the request below is made for room 0.
        if (getArguments() != null) {
            musicRoomId = getArguments().getLong("key.mrId");
            MusicRoomProfileDto musicRoomProfileDto = (MusicRoomProfileDto) getArguments().getSerializable("key.musicRoomProfileDto");
        }
        hashCode();
        loadData(false);
    }

    /**
     * The isFirst flag is not used. Each call appends rows to the adapter without clearing it, so
     * calling it twice would list every row twice.
     */
    @Override
    public final void loadData(boolean isFirst) {
        ApiClient.API().musicroomInfo(musicRoomId).enqueue(new ApiCallback<InfoDto>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                MusicRoomInfoFragment.this.stopRefreshing();
            }

            @Override
            public void onSuccess(InfoDto infoDto) {
                ProgressDialogFragment.getInstance().hide();
                // With no profile in the response, nothing is added and the list stays empty.
                if (infoDto.getMusicRoomProfile() != null) {
                    MusicRoomProfileDto musicRoomProfile = infoDto.getMusicRoomProfile();
                    // The rows are added in a fixed order: description, website, related artists,
                    // then the artist link. Each is skipped when its data is empty.
                    if (!TextUtils.isEmpty(musicRoomProfile.getDescription())) {
                        MusicStoreTitleContentItem musicStoreTitleContentItem = new MusicStoreTitleContentItem();
                        musicStoreTitleContentItem.setTitle("소개글");
                        musicStoreTitleContentItem.setContent(musicRoomProfile.getDescription());
                        adapter.add(musicStoreTitleContentItem);
                    }

                    // The website row is marked as a link, unlike the description row.
                    if (!TextUtils.isEmpty(musicRoomProfile.getSite())) {
                        MusicStoreTitleContentItem musicStoreTitleContentItem = new MusicStoreTitleContentItem();
                        musicStoreTitleContentItem.setTitle("웹사이트");
                        musicStoreTitleContentItem.setContent(musicRoomProfile.getSite());
                        musicStoreTitleContentItem.setLink(true);
                        adapter.add(musicStoreTitleContentItem);
                    }
                    // The related artists appear as a title row followed by one group row. The
                    // group carries the room id and object type 6.
                    if (infoDto.getArtistList() != null && !infoDto.getArtistList().isEmpty()) {
                        MusicStoreTitleItem musicStoreTitleItem2 = new MusicDetailTitleItem();
                        musicStoreTitleItem2.setTitle("연관 아티스트");
                        adapter.add(musicStoreTitleItem2);
                        ArtistGroupDto artistGroupDto = new ArtistGroupDto();
                        artistGroupDto.setArtistList(infoDto.getArtistList());
                        artistGroupDto.setObjId(musicRoomId);
                        artistGroupDto.setObjType(6);
                        adapter.add(artistGroupDto);
                    }
                    // The artist link is added only for a non-null, non-zero artist id. It is a
                    // title row with an arrow whose request bundle opens ARTIST_DETAIL_FRAGMENT
                    // for that artist.
                    if (infoDto.getMusicRoomProfile().getArtistId() != null && infoDto.getMusicRoomProfile().getArtistId() != 0) {
                        MusicStoreTitleItem musicStoreTitleItem2 = new MusicDetailTitleItem();
                        Bundle bundle = new Bundle();
                        bundle.putLong("key.fragment.request.artistId", infoDto.getMusicRoomProfile().getArtistId());
                        musicStoreTitleItem2.setRequestBundle(bundle);
                        musicStoreTitleItem2.setIsShowArrow(true);
                        musicStoreTitleItem2.setRequestType(FragmentTarget.ARTIST_DETAIL_FRAGMENT);
                        musicStoreTitleItem2.setTitle("아티스트 상세 정보 보기");
                        adapter.add(musicStoreTitleItem2);
                    }
                }
            }
        });
    }


}
