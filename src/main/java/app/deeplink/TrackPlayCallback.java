/*
 * Receives the migration lookup started by TrackPlayAction.execute, collects the returned track
 * ids in response order and hands them to the owning action's playTracks. An error response or an
 * empty result shows the same toast and stops.
 */
package app.deeplink;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.TrackMigrationDto;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class TrackPlayCallback extends ApiCallback<List<TrackMigrationDto>> {
    public final TrackPlayAction owner;

    public TrackPlayCallback(TrackPlayAction trackPlayAction) {
        owner = trackPlayAction;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ToastUtils.showInBottom(MusicApplication.getInstance(), "만료된 링크 입니다.");
    }

    @Override
    public void onSuccess(List<TrackMigrationDto> dto) {
        ArrayList<Long> migrationIds = new ArrayList<>();
        for (TrackMigrationDto track : dto) {
            migrationIds.add(track.getTrackId());
        }
        // An empty list stops here; playTracks with no ids would send no requests and play
        // nothing.
        if (migrationIds.size() <= 0) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "만료된 링크 입니다.");
        } else {
            owner.playTracks(migrationIds);
        }
    }
}
