/*
 * Loads the album list for the multi-add dialog and wires up its confirm button. On success the
 * albums fill the adapter. An empty list hides the list view and shows an empty-state layout; a
 * non-empty list adds a confirm button to the action bar. Pressing that button gathers the track
 * ids and the checked album ids into one request and enqueues it with
 * MusicroomAlbumSongMultiAddCallback, which handles the result.
 */
package com.kakao.music.home;

import android.view.View;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTracksInMusicRoomAlbumDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ProgressDialogFragment;

public final class MusicroomAlbumSongMultiAddLoadCallback extends ApiCallback<List<MusicRoomAlbumDto>> {
    public final MusicroomAlbumSongMultiAddDialogFragment fragment;

    public MusicroomAlbumSongMultiAddLoadCallback(MusicroomAlbumSongMultiAddDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.removeLoadingFooter(fragment.listView);
    }

    @Override
    public void onSuccess(List<MusicRoomAlbumDto> musicroomAlbumList) {
        fragment.removeLoadingFooter(fragment.listView);
        ArrayAdapterUtils.addAll(fragment.adapter, musicroomAlbumList);
        fragment.adapter.notifyDataSetChanged();

        if (musicroomAlbumList.isEmpty()) {
            fragment.listView.setVisibility(View.GONE);
            // The list is already hidden at this point. A detached fragment has no activity to
            // build the empty layout from, so the method stops here.
            if (fragment.getActivity() == null) {
                return;
            }
            final EmptyLayout emptyLayout = new EmptyLayout(fragment.getActivity());
            emptyLayout.setEmptyText("앨범이 없습니다.");
            emptyLayout.setEmptyIcon(R.drawable.common_null);
            fragment.rootView.addView(emptyLayout);
        } else {
            // The confirm button is added only when at least one album came back.
            fragment.actionBarCustomLayout.addRightBtn("확인", new ActionBarCustomLayout.OnItemClickListener() {
                @Override
                public void onClick() {
                    List<CommonTrackDto> commonTrackDtoList = fragment.commonTrack.getCommonTrackDtoList();

                    BgmTracksInMusicRoomAlbumDto dto = new BgmTracksInMusicRoomAlbumDto();
                    // Every track in the fragment's commonTrack is sent, one track id per entry,
                    // in list order.
                    ArrayList<Long> btIds = new ArrayList<>();
                    for (CommonTrackDto track : commonTrackDtoList) {
                        btIds.add(track.getBtId());
                    }
                    dto.setBgmTrackIdList(btIds);

                    List<MusicRoomAlbumDto> albums = fragment.getCheckedSongList();

                    // With no album checked, a toast is shown and the method returns before
                    // anything is sent. Otherwise the progress dialog is shown here and later
                    // hidden by the request callback.
                    if (albums.size() > 0) {
                        ProgressDialogFragment.getInstance().show(fragment.getFragmentManager());
                    } else {
                        ToastUtils.showInBottom(fragment.getActivity(), "앨범을 선택해 주세요.");
                        return;
                    }

                    ArrayList<Long> mraIds = new ArrayList<>();
                    // Collects the mraId of each checked album. With two albums checked, the
                    // request carries two album ids alongside all the track ids.
                    for (MusicRoomAlbumDto album : fragment.getCheckedSongList()) {
                        mraIds.add(album.getMraId());
                    }
                    dto.setMusicRoomAlbumIdList(mraIds);

                    // The fragment serves both as the dialog to close and as the base fragment for
                    // ApiCallback.
                    ApiClient.API().addMusicroomAlbumTracks(dto).enqueue(
                            new MusicroomAlbumSongMultiAddCallback(fragment, fragment));

                }
            });
        }
    }
}
