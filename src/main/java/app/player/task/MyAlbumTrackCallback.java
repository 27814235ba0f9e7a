/*
 * Plays a fetched album track list: each entry is copied into a TrackDto list and handed to
 * insertTrackStreamingBulkWithPlay with the true flag. Errors are ignored, so a failed request
 * plays nothing.
 */
package app.player.task;

import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyAlbumTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.http.api.retrofit.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import app.playlist.TrackListManager;

public final class MyAlbumTrackCallback extends ApiCallback<List<MyAlbumTrackDto>> {
    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onError(ErrorMessage errorMessage) {
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onSuccess(List<MyAlbumTrackDto> list) {
        ArrayList<TrackDto> tracks = new ArrayList<>();
        tracks.addAll(list);
        TrackListManager.insertTrackStreamingBulkWithPlay(null, tracks, true);
    }
}
