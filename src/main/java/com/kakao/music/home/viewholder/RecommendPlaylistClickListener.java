/*
 * Plays a recommended playlist when its item is tapped. It fetches the playlist's tracks, drops
 * tracks flagged as blocked, tells the user when any were dropped, and queues and plays the rest.
 * Nothing plays when the response is empty or every track is blocked.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.ToastUtils;

import app.playlist.TrackListManager;

import java.util.ArrayList;
import java.util.List;

public final class RecommendPlaylistClickListener implements View.OnClickListener {
    public final RecommendPlaylistItemViewHolder holder;

    public RecommendPlaylistClickListener(RecommendPlaylistItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ApiClient.API().playlistTrackListV2(holder.playlistDto.getPlId())
                .enqueue(new ApiCallback<List<PlayListTrackDto>>() {
                    @Override
                    public void onError(ErrorMessage e) {
                        // The context may be gone by the time the error arrives, so the toast is
                        // skipped then; the success path has no such check.
                        if (holder.getContext() != null) {
                            ToastUtils.showInBottom(holder.getContext(), "재생할 수 없습니다.");
                        }
                    }

                    @Override
                    public void onSuccess(List<PlayListTrackDto> list) {
                        // An empty playlist returns silently, with no toast.
                        if (list.isEmpty()) {
                            return;
                        }
                        List<TrackDto> filtered = new ArrayList<>();
                        boolean containsBlocked = false;
                        // Splits the tracks into playable ones and a flag for blocked ones.
                        // Example: 5 tracks with 2 blocked gives 3 filtered and a warning toast;
                        // all 5 blocked gives the "no playable songs" toast and nothing plays.
                        for (PlayListTrackDto dto : list) {
                            if (dto.isNeedToBlock()) {
                                containsBlocked = true;
                            } else {
                                // PlayListTrackDto is added to a TrackDto list, so it must be a
                                // TrackDto subtype.
                                filtered.add(dto);
                            }
                        }
                        if (containsBlocked) {
                            if (filtered.isEmpty()) {
                                ToastUtils.showInBottom(holder.getContext(), "재생 가능한 곡이 없습니다.");
                                return;
                            } else {
                                ToastUtils.showInBottom(holder.getContext(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
                            }
                        }
                        // Only tracks not flagged as blocked reach the bulk insert-and-play.
                        TrackListManager.insertTrackStreamingBulkWithPlay(holder.getParentFragment(), filtered, true);
                    }
                });
    }
}
