/*
 * Handles the chart API response by playing every chart entry's track, in chart order, through
 * TrackListManager.insertTrackStreamingBulkWithPlay. The progress dialog is hidden on both success
 * and error, so the caller's loading indicator is cleared either way.
 */
package app.player.task;

import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.model.dto.ChartObjectDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.http.api.retrofit.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog.ProgressDialogFragment;
import app.navigation.Logger2;
import app.playlist.TrackListManager;

public final class ChartLoadCallback extends ApiCallback<ChartDto> {
    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onError(ErrorMessage errorMessage) {
        Logger2.error("error ~~");
        ProgressDialogFragment.getInstance().hide();
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onSuccess(ChartDto chartDto) {
        // A null or empty chart list inserts nothing, but the dialog below is still hidden.
        if (chartDto.getChartObjectList() != null && !chartDto.getChartObjectList().isEmpty()) {
            ArrayList<TrackDto> tracks = new ArrayList<>();
            Iterator<ChartObjectDto> it = chartDto.getChartObjectList().iterator();
            while (it.hasNext()) {
                tracks.add(it.next().getTrack());
            }
            TrackListManager.insertTrackStreamingBulkWithPlay(null, tracks);
        }
        ProgressDialogFragment.getInstance().hide();
    }
}
