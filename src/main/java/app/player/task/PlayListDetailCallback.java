/*
 * Plays a fetched playlist's track list as-is through insertTrackStreamingBulkWithPlay with the
 * true flag. Errors are ignored and play nothing.
 */
package app.player.task;

import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.http.api.retrofit.ApiCallback;

import app.playlist.TrackListManager;

public final class PlayListDetailCallback extends ApiCallback<PlayListDetailDto> {
    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onError(ErrorMessage errorMessage) {
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onSuccess(PlayListDetailDto playListDetailDto) {
        TrackListManager.insertTrackStreamingBulkWithPlay(null, playListDetailDto.getTrackList(), true);
    }
}
