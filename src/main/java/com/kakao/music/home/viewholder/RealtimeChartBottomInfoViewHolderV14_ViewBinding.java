/*
 * Binds the chart name TextView and the play-all view of RealtimeChartBottomInfoViewHolderV14 by
 * resource ID, requiring both to exist, and clears them on unbind.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class RealtimeChartBottomInfoViewHolderV14_ViewBinding implements Unbinder {
    public RealtimeChartBottomInfoViewHolderV14 target;

    public RealtimeChartBottomInfoViewHolderV14_ViewBinding(RealtimeChartBottomInfoViewHolderV14 target, View source) {
        this.target = target;

        target.chartNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_chart_name, "field 'chartNameTxt'", TextView.class);
        target.playAllView = Utils.findRequiredView(source, R.id.txt_play_all, "field 'playAllView'");
    }

    @Override
    public void unbind() {
        RealtimeChartBottomInfoViewHolderV14 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of silently succeeding.
        this.target = null;

        target.chartNameTxt = null;
        target.playAllView = null;
    }
}
