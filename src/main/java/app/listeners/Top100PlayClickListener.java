/*
 * Starts playback of the Top 100 chart. The click shows the shared progress dialog on the parent
 * fragment's activity, then enqueues the chart request with a Top100LoadCallback, which plays the
 * tracks and hides the dialog.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.RealtimeChartBottomInfoViewHolderV14;
import com.kakao.music.http.api.retrofit.ApiClient;

import app.dialog.ProgressDialogFragment;

public final class Top100PlayClickListener implements View.OnClickListener {
    private final RealtimeChartBottomInfoViewHolderV14 holder;

    public Top100PlayClickListener(RealtimeChartBottomInfoViewHolderV14 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int defaultValue = RealtimeChartBottomInfoViewHolderV14.DEFAULT_VALUE;
        // The dialog is shown before the request is enqueued, so the callback's hide has a dialog
        // to dismiss.
        ProgressDialogFragment.getInstance().show(this.holder.getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().getTop100WithPlay().enqueue(new Top100LoadCallback(this.holder));
    }
}
