/*
 * Handles the track list fetched for a playlist's play button. Blocked tracks are dropped, and a
 * bottom toast tells the user when any were dropped or when none remain. The remaining tracks are
 * queued and played through the holder's parent fragment.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.ToastUtils;

import app.playlist.TrackListManager;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistTrackCallback extends ApiCallback<List<PlayListTrackDto>> {
    public final PlaylistPlayClickListener playClickListener;

    public PlaylistTrackCallback(PlaylistPlayClickListener clickListener) {
        playClickListener = clickListener;
    }

    @Override public void onSuccess(List<PlayListTrackDto> list) {
        // An empty response does nothing and shows no toast.
        if (list.isEmpty()) {
            return;
        }

        boolean needToBlock = false;
        List<TrackDto> tracks = new ArrayList<>();
        for (PlayListTrackDto playListTrack : list) {
            if (playListTrack.isNeedToBlock()) {
                needToBlock = true;
            } else {
                tracks.add(playListTrack);
            }
        }

        // For example, five tracks with two blocked plays three after a notice, while five blocked
        // tracks show the no-playable-songs toast and stop.
        if (needToBlock) {
            if (tracks.isEmpty()) {
                ToastUtils.showInBottom(playClickListener.pagerAdapter.holder.getContext(), "재생 가능한 곡이 없습니다.");
                return;
            }
            ToastUtils.showInBottom(playClickListener.pagerAdapter.holder.getContext(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
        }

        TrackListManager.insertTrackStreamingBulkWithPlay(playClickListener.pagerAdapter.holder.getParentFragment(), tracks);
    }

    @Override public void onError(ErrorMessage errorMessage) {
        // The toast is skipped when the holder no longer has a context.
        if (playClickListener.pagerAdapter.holder.getContext() != null) {
            ToastUtils.showInBottom(playClickListener.pagerAdapter.holder.getContext(), "재생할 수 없습니다.");
        }
    }
}
