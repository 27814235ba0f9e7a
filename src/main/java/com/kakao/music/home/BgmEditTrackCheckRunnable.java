/*
 * Checks, with blocking network calls, whether the current user's music room has no background
 * tracks left and no deleted ones. It does this by fetching the room detail and the deleted-track
 * list for the fragment's btId and comparing the counts. If both are zero, it leaves the edit
 * screen and shows the first-purchase dialog.
 */
package com.kakao.music.home;

import com.kakao.music.MusicActivity;
import com.kakao.music.dialog.FirstBuyTrackDoneDialogFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.DeletedBgmTrackSimpleDto;
import com.kakao.music.model.dto.MusicRoomDetailDto;

import java.util.List;

import app.event.EventBusHolder;
import app.event.MusicroomAlbumDoneEvent;
import retrofit2.Call;
import text2.StringUtils;

public final class BgmEditTrackCheckRunnable implements Runnable {
    public final BgmEditFragment bgmEditFragment;

    public BgmEditTrackCheckRunnable(BgmEditFragment fragment) {
        this.bgmEditFragment = fragment;
    }

    @Override
    public void run() {
        BgmEditFragment fragment = this.bgmEditFragment;
        long oid = StringUtils.getMusicRoomId();

        // Any exception is caught and only printed, so the screen is left as it is; this includes
        // a null body from the deleted-track call, which fails at size().
        try {
            Call<MusicRoomDetailDto> musicroomDetailCall = ApiClient.API().musicroom(oid, null,null,null,null,null);
            // Both calls are built up front, but the deleted-track call is executed only when the
            // room detail and its profile are non-null; execute() blocks until each response
            // arrives.
            Call<List<DeletedBgmTrackSimpleDto>> deletedBgmCall = ApiClient.API().deletedBgmTrackList(1000L, fragment.btId);

            MusicRoomDetailDto musicRoomDetailDto = musicroomDetailCall.execute().body();

            if (musicRoomDetailDto != null && musicRoomDetailDto.getMusicRoomProfile() != null) {
                long deletedTrackCount = deletedBgmCall.execute().body().size();
                // One track is subtracted when the fragment's commonTrack holds a non-empty list.
                // For example, getBgmTrackCount() of 1 gives 0 with a non-empty list and 1 with a
                // null or empty one.
                long musicCount = musicRoomDetailDto.getMusicRoomProfile().getBgmTrackCount() - (fragment.commonTrack == null || fragment.commonTrack.getCommonTrackDtoList() == null || fragment.commonTrack.getCommonTrackDtoList().isEmpty() ? 0L : 1L);

                // Popping the screen and posting MusicroomAlbumDoneEvent need a MusicActivity
                // host, but the dialog is shown whenever both counts are zero.
                if (musicCount == 0L && deletedTrackCount == 0L) {

                    if (fragment.getActivity() != null && fragment.getActivity() instanceof MusicActivity) {
                        ((MusicActivity) fragment.getActivity()).popBackStackFragment();
                        EventBusHolder.getInstance().post(new MusicroomAlbumDoneEvent());
                    }
                    FirstBuyTrackDoneDialogFragment.showDialog(fragment.getFragmentManager());
                }
            }


        } catch(Exception e) {
            e.printStackTrace();
        }

    }
}
