/*
 * Starts playback of a store playlist feed item when it is clicked. It fetches the playlist's
 * tracks by id, drops those marked as needing a block, and tells the user when some or all were
 * dropped. The remaining tracks go to TrackListManager to be queued and played, and request errors
 * are handed to ErrorToaster.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import app.image.ErrorToaster;
import app.playlist.TrackListManager;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistPlayClickListener implements View.OnClickListener {

    public final StorePlaylistFeedViewHolder holder;

    public PlaylistPlayClickListener(StorePlaylistFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ApiClient.API()
                .playlistTrackListV2(holder.getData().getPlId())
                .enqueue(new ApiCallback<List<PlayListTrackDto>>() {

                    @Override
                    public void onSuccess(List<PlayListTrackDto> tracks) {
                        // An empty playlist returns silently, with no toast.
                        if (tracks.isEmpty()) {
                            return;
                        }

                        boolean blocked = false;
                        List<TrackDto> playableTracks = new ArrayList<>();
                        // Each element is used as a TrackDto, so PlayListTrackDto must be a
                        // subtype of it.
                        for (TrackDto track : tracks) {
                            if (track.isNeedToBlock()) {
                                blocked = true;
                            } else {
                                playableTracks.add(track);
                            }
                        }

                        // For example, 5 tracks with 2 blocked shows the exclusion notice and
                        // plays 3. With all 3 of 3 blocked, the no-playable toast shows and
                        // playback stops. With none blocked, every track plays and no toast
                        // appears.
                        if (blocked) {
                            if (playableTracks.isEmpty()) {
                                ToastUtils.showInBottom(holder.getContext(), "재생 가능한 곡이 없습니다.");
                                return;
                            } else {
                                ToastUtils.showInBottom(holder.getContext(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
                            }
                        }

                        // Only the filtered list is passed on, so blocked tracks never reach the
                        // queue.
                        TrackListManager.insertTrackStreamingBulkWithPlay(holder.getParentFragment(), playableTracks, true);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ErrorToaster.isAccessBlocked(errorMessage);
                    }

                });
    }
}
