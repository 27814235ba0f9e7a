/*
 * Handles the Top 100 chart response requested by Top100PlayClickListener. On success it collects
 * each chart entry's track, in list order, and hands the list to TrackListManager to insert and
 * play. On error it logs. Both paths hide the progress dialog that the click showed.
 */
package app.listeners;

import com.kakao.music.home.viewholder.RealtimeChartBottomInfoViewHolderV14;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.model.dto.ChartObjectDto;
import com.kakao.music.model.dto.TrackDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog.ProgressDialogFragment;
import app.navigation.Logger2;
import app.playlist.TrackListManager;

public final class Top100LoadCallback extends ApiCallback<ChartDto> {
    private final RealtimeChartBottomInfoViewHolderV14 holder;

    public Top100LoadCallback(RealtimeChartBottomInfoViewHolderV14 holder) {
        this.holder = holder;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error("error ~~");
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onSuccess(ChartDto chartDto) {
        // A null or empty chart list skips playback but still reaches the hide call below, so the
        // dialog is dismissed.
        if(chartDto.getChartObjectList() != null && !chartDto.getChartObjectList().isEmpty()) {
            List<TrackDto> trackList = new ArrayList();
            Iterator<ChartObjectDto> iterator = chartDto.getChartObjectList().iterator();

            while(iterator.hasNext()) {
                ChartObjectDto data = iterator.next();
                // Only the track of each entry is kept. For example, three chart entries give a
                // three-track list in chart order.
                trackList.add(data.getTrack());
            }

            TrackListManager.insertTrackStreamingBulkWithPlay(this.holder.getParentFragment(), trackList);
        }

        ProgressDialogFragment.getInstance().hide();
    }
}
