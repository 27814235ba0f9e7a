/*
 * Assigns the realtime chart holder's six view fields (title, play-all, description, chart time,
 * pager and banner) from the source view by id. Each lookup is required, and it is typed wherever
 * the field is. unbind clears the fields and nulls target, so calling it twice throws.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.layout.BaseViewPager;

public class RealtimeChartViewHolder_ViewBinding implements Unbinder {
  public RealtimeChartViewHolder target;

  public RealtimeChartViewHolder_ViewBinding(RealtimeChartViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredView(source, R.id.title_layout, "field 'titleView'");
    target.playAllView = Utils.findRequiredView(source, R.id.txt_play_all, "field 'playAllView'");
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.chartTime = Utils.findRequiredViewAsType(source, R.id.chart_time, "field 'chartTime'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", BaseViewPager.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  public void unbind() {
    RealtimeChartViewHolder target = this.target;
    // Guards against a double unbind. After it runs, the holder's view fields are null and its
    // bind code would hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.playAllView = null;
    target.desc = null;
    target.chartTime = null;
    target.pager = null;
    target.bannerView = null;
  }
}
