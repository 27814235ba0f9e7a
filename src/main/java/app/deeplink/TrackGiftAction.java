/*
 * Turns a track gift or buy deep link into track ids, fetches each track, and once every request
 * has finished opens either the gift target screen or the payment check. For /track/gift and
 * /track/buy the ids are first mapped through getTrackMigrationList, whose TrackGiftCallback feeds
 * the result back into loadTracks. Other paths call loadTracks directly. Within one loadTracks
 * call, the per-track callbacks share a result list and a failure counter.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;

import app.image.ErrorToaster;
import app.navigation.FragmentNavigator;
import app.navigation.SessionState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackGiftAction extends UriAction {
    public TrackGiftAction(Uri uri) {
        super(uri);
    }

    public final void loadTracks(final List<Long> migrationIds) {
        // Only /v11/track/gift and /track/gift, compared in lower case, count as a gift; any other
        // path, such as /track/buy, goes to payment.
        final boolean trackGiftFlag = uri.getPath().toLowerCase().equals("/v11/track/gift") || uri.getPath().toLowerCase().equals("/track/gift");
        final ArrayList<CommonTrackDto> tracks = new ArrayList<>();
        // A one-element array lets the anonymous callbacks increment the count, since captured
        // locals must be effectively final.
        final int[] failedCount = {0};

        // One request is sent per id, duplicates included; completion is detected by counting
        // successes plus failures against migrationIds.size().
        for (Long trackid : migrationIds) {
            ApiClient.API().track(trackid).enqueue(new ApiCallback<TrackDto>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    ErrorToaster.isAccessBlocked(errorMessage);
                    failedCount[0]++;
                    // After a failure, screens open only if at least one track succeeded. With 3
                    // ids, 2 successes and a failure arriving last, the 2 tracks open; if all 3
                    // fail, nothing opens.
                    if (!tracks.isEmpty() && tracks.size() + failedCount[0] == migrationIds.size()) {
                        openTracks(trackGiftFlag, tracks);
                    }
                }

                @Override
                public void onSuccess(TrackDto dto) {
                    CommonTrackDto commonTrack = new CommonTrackDto();
                    commonTrack.setTrack(dto);
                    tracks.add(commonTrack);
                    // Continue only once every track request has completed
                    if (tracks.size() + failedCount[0] == migrationIds.size()) {
                        // For ids [5, 6] where 6 fails first, failedCount becomes 1, then the
                        // success for 5 makes 1 + 1 = 2 and opens. Tracks keep arrival order, not
                        // link order.
                        openTracks(trackGiftFlag, tracks);
                    }
                }
            });
        }
    }

    /**
     * Wraps the fetched tracks in a CommonTrack, then goes to the gift target screen or records
     * the payment entry page and runs paymentValidity.
     */
    private void openTracks(boolean trackGiftFlag, ArrayList<CommonTrackDto> tracks) {
        CommonTrack commonTrack1 = new CommonTrack();
        commonTrack1.setCommonTrackDtoList(tracks);
        if (trackGiftFlag) {
            FragmentNavigator.openGiftTargetFragment((FragmentActivity) MusicApplication.getCurrentActivity(), commonTrack1);
        } else {
            SessionState.getInstance().setLastEventPagePayment("스킴유입");
            CommonUtils.paymentValidity((FragmentActivity) MusicApplication.getCurrentActivity(), commonTrack1, null);
        }
    }

    @Override
    public void execute() {
        String trackIds = uri.getQueryParameter("track_ids");
        // A missing or empty track_ids, or a URI with no path, does nothing.
        if (!TextUtils.isEmpty(trackIds) && uri.getPath() != null) {
            Long[] parsedTrackIds = null;
            // Ids are separated by '|', so "11|22" splits into "11" and "22" for
            // stringArrayToLongArray. A single id goes through Long.valueOf, which throws
            // NumberFormatException on non-numeric text.
            if (trackIds.contains("|")) {
                parsedTrackIds = TextFormatUtils.stringArrayToLongArray(trackIds.split("\\|"));
            } else {
                parsedTrackIds = new Long[]{Long.valueOf(trackIds)};
            }
            // Only these two paths translate ids through the migration lookup; /v11/track/gift
            // loads the ids as given.
            if (uri.getPath().toLowerCase().equals("/track/gift") || uri.getPath().toLowerCase().equals("/track/buy")) {
                List<Long> migrationIds = Arrays.asList(parsedTrackIds);
                ApiClient.API().getTrackMigrationList(migrationIds).enqueue(new TrackGiftCallback(this));
            } else {
                List<Long> migrationIds = Arrays.asList(parsedTrackIds);
                loadTracks(migrationIds);
            }
        }
    }
}
