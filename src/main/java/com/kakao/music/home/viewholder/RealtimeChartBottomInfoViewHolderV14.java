/*
 * Fills the bottom info row of the realtime chart with the chart name and its accessibility
 * description, and attaches a play-all listener that receives this holder.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.dto.ChartTrackBottomInfoItem;
import app.listeners.Top100PlayClickListener;
import app.model.RecyclerItemTypeProvider;
import butterknife.BindView;

import com.kakao.music.R;

public class RealtimeChartBottomInfoViewHolderV14 extends ItemAdapter.BaseViewHolder {

    public static final int DEFAULT_VALUE;

    @BindView(R.id.txt_chart_name)
    TextView chartNameTxt;

    @BindView(R.id.txt_play_all)
    View playAllView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RealtimeChartBottomInfoViewHolderV14(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_realtime_chart_bottom_info;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        ChartTrackBottomInfoItem chartTrackBottomInfoItem = (ChartTrackBottomInfoItem) item;
        chartNameTxt.setText(chartTrackBottomInfoItem.getChartNameTxt());
        // The spoken description appends a fixed realtime chart suffix to the chart name.
        chartNameTxt.setContentDescription(chartTrackBottomInfoItem.getChartNameTxt() + " 실시간 차트");
        // A new listener is attached on each bind and replaces the previous one.
        playAllView.setOnClickListener(new Top100PlayClickListener(this));
    }
}
