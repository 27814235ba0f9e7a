/*
 * Binds CommonBgmListViewHolder's six annotated views by id from a root view and nulls them on
 * unbind: the count label, play-all view, track ListView, header, empty layout and empty text.
 * Each required lookup throws if its id is missing, so the layout passed in must contain all six.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class CommonBgmListViewHolder_ViewBinding implements Unbinder {
  public CommonBgmListViewHolder target;

  public CommonBgmListViewHolder_ViewBinding(CommonBgmListViewHolder target, View source) {
    this.target = target;

    target.bgmTrackCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_bgm_track_count, "field 'bgmTrackCountTxt'", TextView.class);
    target.playAllView = Utils.findRequiredView(source, R.id.txt_play_all, "field 'playAllView'");
    target.bgmList = Utils.findRequiredViewAsType(source, R.id.list_bgm_track, "field 'bgmList'", ListView.class);
    target.trackHeaderView = Utils.findRequiredView(source, R.id.view_track_header, "field 'trackHeaderView'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyLayout'");
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'emptyTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonBgmListViewHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.bgmTrackCountTxt = null;
    target.playAllView = null;
    target.bgmList = null;
    target.trackHeaderView = null;
    target.emptyLayout = null;
    target.emptyTxt = null;
  }
}
