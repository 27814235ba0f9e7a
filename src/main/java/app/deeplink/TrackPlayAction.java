/*
 * Plays the tracks named by a play deep link. execute parses track_ids and, for /play/track, maps
 * them through getTrackMigrationList via TrackPlayCallback; other paths use the ids directly.
 * playTracks fetches each distinct id once. When all have arrived, it queues and plays them in
 * link order and logs a play event.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.playlist.TrackListManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TrackPlayAction extends UriAction {
    public TrackPlayAction(Uri uri) {
        super(uri);
    }

    public final void playTracks(final List<Long> migrationIds) {
        // Results are keyed by the id's decimal string, and the ordered list below looks them up
        // the same way.
        final HashMap<String, TrackDto> tracks = new HashMap<String, TrackDto>();
        // Duplicates are fetched once. For [7, 8, 7] two requests are sent, but the final list has
        // three entries, with track 7 appearing twice.
        final HashSet<Long> distinctIds = new HashSet<Long>(migrationIds);
        for (final Long trackid : distinctIds) {
            try {
                ApiClient.API().track(trackid).enqueue(new ApiCallback<TrackDto>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A failed track only shows a toast; its id never enters tracks, so the
                        // size check below never passes and nothing is played.
                        if (!TextUtils.isEmpty("재생할 수 없습니다.")) {
                            ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), "재생할 수 없습니다.");
                        }
                    }

                    @Override
                    public void onSuccess(TrackDto dto) {
                        tracks.put(String.valueOf(trackid), dto);
                        // Play in the requested order once every track has arrived
                        if (tracks.size() == distinctIds.size()) {
                            // For ids [7, 8, 7], the second arrival brings tracks to size 2,
                            // matching distinctIds, and the list is built as 7, 8, 7 from
                            // migrationIds.
                            ArrayList<TrackDto> trackDtos = new ArrayList<TrackDto>();
                            for (Long songId : migrationIds) {
                                trackDtos.add(tracks.get(String.valueOf(songId)));
                            }
                            TrackListManager.insertTrackStreamingBulkWithPlay(null, trackDtos);
                            // The play event is logged only when the current activity is a
                            // MusicActivity.
                            if (MusicApplication.getCurrentActivity() != null && MusicApplication.getCurrentActivity() instanceof MusicActivity) {
                                HashMap<String, Object> properties = new HashMap<String, Object>();
                                properties.put("유입", "스킴유입");
                                // The style property records one value for more than one track and
                                // another for exactly one.
                                properties.put("스타일", trackDtos.size() > 1 ? "전체 듣기" : "특정 곡 선택");
                                ((MusicActivity) MusicApplication.getCurrentActivity()).addEvent("곡 재생", properties);
                            }
                        }
                    }
                });
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
    }

    @Override
    public void execute() {
        String trackIds = uri.getQueryParameter("track_ids");
        if (!TextUtils.isEmpty(trackIds) && uri.getPath() != null) {
            Long[] parsedTrackIds = null;
            // Ids are separated by '|'. A single id goes through Long.valueOf, which throws
            // NumberFormatException on non-numeric text.
            if (trackIds.contains("|")) {
                parsedTrackIds = TextFormatUtils.stringArrayToLongArray(trackIds.split("\\|"));
            } else {
                parsedTrackIds = new Long[]{Long.valueOf(trackIds)};
            }
            // Only /play/track translates ids through the migration lookup; any other path plays
            // the ids as given.
            if (uri.getPath().toLowerCase().equals("/play/track")) {
                List<Long> migrationIds = Arrays.asList(parsedTrackIds);
                ApiClient.API().getTrackMigrationList(migrationIds).enqueue(new TrackPlayCallback(this));
            } else {
                List<Long> migrationIds = Arrays.asList(parsedTrackIds);
                playTracks(migrationIds);
            }
        }
    }
}
