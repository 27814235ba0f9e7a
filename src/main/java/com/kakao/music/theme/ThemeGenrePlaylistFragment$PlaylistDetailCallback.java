/*
 * Handles the response of the playlist detail request started by
 * ThemeGenrePlaylistFragment.setDetail, and writes straight into that fragment's fields and
 * adapter. Both outcomes first hide the shared progress dialog. On success the adapter receives,
 * in order, the header spacer from setHeader, a stat row, the track list, the description, up to
 * three related albums, related artists, related playlists, a like card and a comment card.
 * Optional sections are skipped when their data is empty or their count is zero. The adapter
 * positions of the like and comment cards are stored on the fragment.
 */
package com.kakao.music.theme;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.account.PreferenceStore;
import app.dialog.ProgressDialogFragment;
import app.dto.MusicDetailTitleItem;
import app.dto.MusicStoreTitleItem;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ArtistGroupDto;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumIntroduceDto;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.CommonTrackListDto;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.model.dto.PlayListStoreTabDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.ToastUtils;

import java.util.Iterator;

public final class ThemeGenrePlaylistFragment$PlaylistDetailCallback
    extends ApiCallback<PlayListDetailDto> {

    /**
     * Fragment whose fields and adapter are filled; setDetail passes this same fragment as the
     * host given to the superclass.
     */
    public final ThemeGenrePlaylistFragment fragment;

    public ThemeGenrePlaylistFragment$PlaylistDetailCallback(ThemeGenrePlaylistFragment fragment, ThemeGenrePlaylistFragment hostFragment) {
        super(hostFragment);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
        Logger2.error("Urls.API_ALBUM errorMessage : " + errorMessage);
        // Codes 404 and 500 mean there is nothing to show, so only a bottom toast appears; any
        // other code replaces the list with the fragment's error layout.
        if(errorMessage.getCode() != 404 && errorMessage.getCode() != 500) {
            this.fragment.showErrorLayout(this.fragment.adapter, errorMessage);
        } else {
            ToastUtils.showInBottom(this.fragment.getContext(), "정보가 없습니다.");
        }
    }

    @Override
    public void onSuccess(PlayListDetailDto data) {
        ProgressDialogFragment.getInstance().hide();
        fragment.detailHeader.setVisibility(View.VISIBLE);
        fragment.objTitle = data.getTitle();
        fragment.commentCount = data.getCommentCount();
        fragment.setHeader(data);
        // usePlay2 comes from the key.usePlay argument; when it is true, playable tracks start as
        // soon as the detail arrives, before the list is built.
        if(fragment.usePlay2) {
            fragment.playAll(data.getTrackList());
        }

        StatDataDto statData = new StatDataDto();
        statData.setLikeCount(data.getLikeCount());
        statData.setCommentCount(data.getCommentCount().intValue());
        statData.setLikeYn(data.getLikeYn());
        statData.setObjId(data.getPlId());
        statData.setImageUrl(data.getImageUrl());
        statData.setPlayListDetailDto(data);
        // Only a non-empty track list supplies the stat row's first track, since get(0) on an
        // empty list would throw.
        if(data.getTrackList().size() > 0) {
            statData.setTrackDto(data.getTrackList().get(0));
        }

        statData.setObjType(fragment.type);
        fragment.adapter.add(statData);
        if(data.getTrackList().size() > 0) {
            CommonTrackListDto trackListDto = new CommonTrackListDto();
            trackListDto.setName(data.getTitle());
            trackListDto.setObjId(fragment.objectId);
            trackListDto.setObjType(fragment.type);
            trackListDto.setTrackCount(data.getTrackList().size());
            trackListDto.setTrackDtoList(data.getTrackList());
            fragment.adapter.add(trackListDto);
        }

        AlbumSimpleDto.CommonAlbumSimpleDtoHolderItem item;
        if(!TextUtils.isEmpty(data.getDescription())) {
            MusicStoreTitleItem titleItem = new MusicDetailTitleItem();
            titleItem.setTitle("플레이리스트 소개");
            titleItem.setHeight(DensityUtils.fromXHighDensityPixel(100));
            titleItem.setTopMargin(DensityUtils.fromXHighDensityPixel(20));
            fragment.adapter.add(titleItem);
            AlbumIntroduceDto introduceDto = new AlbumIntroduceDto();
            introduceDto.setText(data.getDescription());
            fragment.adapter.add(introduceDto);
        }

        // The section appears only when albumCount is positive; the albums shown inline come from
        // getAlbumList.
        if(data.getAlbumCount() > 0L) {
            MusicStoreTitleItem titleItem = new MusicDetailTitleItem();
            Bundle bundle = new Bundle();
            bundle.putLong("key.fragment.request.playlistId", fragment.objectId);
            bundle.putString("key.fragment.request.linkTitle", data.getTitle());
            titleItem.setRequestBundle(bundle);
            titleItem.setTitle("연관 앨범");
            // Only three albums are shown inline, so the arrow to the full album list appears only
            // when there are more than three.
            if(data.getAlbumCount() > 3L) {
                titleItem.setIsShowArrow(true);
                titleItem.setRequestType(FragmentTarget.ARTIST_ALBUM_LIST);
            }

            fragment.adapter.add(titleItem);
            // Albums are grouped into one holder capped at three. With five albums, the third add
            // reaches size 3: the holder is added, a fresh empty one replaces it and the loop
            // stops, so the check below adds nothing. With two albums, the loop ends on its own
            // and the check below adds the partial holder.
            item = new AlbumSimpleDto.CommonAlbumSimpleDtoHolderItem();
            Iterator items = data.getAlbumList().iterator();

            while(items.hasNext()) {
                AlbumSimpleDto albumSimpleDto = (AlbumSimpleDto) items.next();
                albumSimpleDto.setReleaseThen("");
                item.add(albumSimpleDto);
                item.setObjId(fragment.objectId);
                // Object type 6 matches the key.type argument set by
                // ThemeGenrePlaylistFragment.newInstance.
                item.setObjType(6);
                if(item.size() >= 3) {
                    fragment.adapter.add(item);
                    item = new AlbumSimpleDto.CommonAlbumSimpleDtoHolderItem();
                    break;
                }
            }

            if(!item.isEmpty()) {
                fragment.adapter.add(item);
            }
        }

        if(data.getArtistCount() > 0L) {
            MusicStoreTitleItem titleItem = new MusicDetailTitleItem();
            Bundle bundle = new Bundle();
            bundle.putLong("key.fragment.request.playlistId", fragment.objectId);
            bundle.putString("key.fragment.request.linkTitle", data.getTitle());
            titleItem.setRequestBundle(bundle);
            // The arrow to the related artist list appears only above ten artists; the group row
            // always carries the whole getArtistList.
            if(data.getArtistCount() > 10L) {
                titleItem.setIsShowArrow(true);
                titleItem.setRequestType(FragmentTarget.ARTIST_RELATIVE_LIST);
            }

            titleItem.setTitle("연관 아티스트");
            fragment.adapter.add(titleItem);
            ArtistGroupDto artistGroupDto = new ArtistGroupDto();
            artistGroupDto.setArtistList(data.getArtistList());
            artistGroupDto.setObjId(fragment.objectId);
            artistGroupDto.setObjType(6);
            fragment.adapter.add(artistGroupDto);
        }

        if(data.getPlayListCount() > 0L) {
            MusicStoreTitleItem titleItem = new MusicDetailTitleItem();
            Bundle bundle = new Bundle();
            bundle.putLong("key.fragment.request.playlistId", data.getPlId());
            bundle.putString("key.fragment.request.linkTitle", data.getTitle());
            titleItem.setRequestBundle(bundle);
            titleItem.setTitle("연관 플레이리스트");
            // Arrow link only when there are more than five related playlists.
            if(data.getPlayListCount() > 5L) {
                titleItem.setIsShowArrow(true);
                titleItem.setRequestType(FragmentTarget.PLAYLIST_RELATIVE_LIST);
            }
            fragment.adapter.add(titleItem);
            PlayListStoreTabDto.PlayListStoreDto playListStoreDto = new PlayListStoreTabDto.PlayListStoreDto();
            playListStoreDto.setPlayListStoreTabDtoList(data.getPlayLists());
            playListStoreDto.setObjId(fragment.objectId);
            playListStoreDto.setObjType(6);
            fragment.adapter.add(playListStoreDto);
        }

        // Both indices are adapter counts read just before their card is inserted. With eight rows
        // so far, likeCardIndex is 8. commentCardIndex is read after likeCardAdd, so it also
        // counts any like rows; with no likes, both indices are equal.
        fragment.likeCardIndex = fragment.adapter.getItemCount();
        fragment.likeCount = data.getLikeCount();
        if(fragment.likeCount > 0L) {
            fragment.likeCardAdd(0, data.getLikeMemberList());
        }

        fragment.commentCardIndex = fragment.adapter.getItemCount();
        fragment.commentCardAdd(false);
        // Runs once, because the preference flag is cleared before scheduling, and only for
        // screens opened from a scheme. It blocks the ticket alert one time and posts the share
        // runnable on the app bar's handler after 2000 ms.
        if(PreferenceStore.getInstance().isFirstPlaylistPlay() && fragment.fromScheme) {
            PreferenceStore.getInstance().setFirstPlaylistPlay(false);
            SessionState.getInstance().setTicketAlertBlockOnce(true);
            Handler uiHandler = fragment.appBarLayout.getHandler();
            ThemeGenrePlaylistFragment$PlaylistDetailCallback$PlaylistShareRunnable shareRunnable = new ThemeGenrePlaylistFragment$PlaylistDetailCallback$PlaylistShareRunnable(this, data);
            uiHandler.postDelayed(shareRunnable, 2000L);
        }

    }
}
