/*
 * Callback for a realtime chart request. On success it collects the track of each chart entry in
 * order and, if there is at least one, hands the list to the track list manager to stream and play
 * from the holder's parent fragment. Both outcomes hide the shared progress dialog; on error the
 * error is also logged and passed to ErrorToaster.isAccessBlocked.
 */
package app.listeners;

import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.playlist.TrackListManager;

import com.kakao.music.home.viewholder.RealtimeChartViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.model.dto.ChartObjectDto;
import com.kakao.music.model.dto.TrackDto;

import java.util.ArrayList;

public final class RealtimeChartCallback extends ApiCallback<ChartDto> {
    public final RealtimeChartViewHolder holder;

    public RealtimeChartCallback(RealtimeChartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ChartDto item) {
        // A null or empty chart list skips playback but still hides the progress dialog below.
        if (item.getChartObjectList() != null && !item.getChartObjectList().isEmpty()) {
            ArrayList<TrackDto> tracks = new ArrayList<>();
            for (ChartObjectDto chartObjectDto : item.getChartObjectList()) {
                tracks.add(chartObjectDto.getTrack());
            }

            TrackListManager.insertTrackStreamingBulkWithPlay(holder.getParentFragment(), tracks, true);
        }
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onError(ErrorMessage errorData) {
        Logger2.error("error ~~");
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.isAccessBlocked(errorData);
    }
}
