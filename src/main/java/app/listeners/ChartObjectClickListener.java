/*
 * Click handler on a realtime chart entry that opens the more-options dialog for the entry's
 * track, passing the CHART_TRACK type as the source.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.RealtimeChartViewHolderV14;
import com.kakao.music.model.dto.ChartObjectDto;
import com.kakao.music.store.SongDialogFragment;

public final class ChartObjectClickListener implements View.OnClickListener {
    public final RealtimeChartViewHolderV14 holder;
    public final ChartObjectDto chartObject;

    public ChartObjectClickListener(RealtimeChartViewHolderV14 holder, ChartObjectDto chartObject) {
        this.holder = holder;
        this.chartObject = chartObject;
    }

    @Override
    public void onClick(View v) {
        // The holder's context is cast to FragmentActivity, so a holder in any other kind of
        // context throws ClassCastException here.
        FragmentActivity fragmentActivity = (FragmentActivity) holder.getContext();
        FragmentNavigator.openMoreDialog(fragmentActivity, chartObject.getTrack(), SongDialogFragment.TrackType.CHART_TRACK);
    }
}
