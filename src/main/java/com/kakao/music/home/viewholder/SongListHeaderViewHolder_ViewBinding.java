/*
 * Binds the four header views of a SongListHeaderViewHolder from a source view and nulls them in
 * unbind, which may run only once. headerTopPaddingView is looked up as a plain View and the other
 * three as TextViews, so the layout must use TextViews for those ids.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SongListHeaderViewHolder_ViewBinding implements Unbinder {
  public SongListHeaderViewHolder target;

  public SongListHeaderViewHolder_ViewBinding(SongListHeaderViewHolder target, View source) {
    this.target = target;

    // Throws at construction if the id is missing from source.
    target.headerTopPaddingView = Utils.findRequiredView(source, R.id.header_top_padding, "field 'headerTopPaddingView'");
    target.totCountTxt = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totCountTxt'", TextView.class);
    target.selectAllTxt = Utils.findRequiredViewAsType(source, R.id.total_select, "field 'selectAllTxt'", TextView.class);
    target.playAllTxt = Utils.findRequiredViewAsType(source, R.id.total_listen, "field 'playAllTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SongListHeaderViewHolder target = this.target;
    // Guards against a second unbind on the same binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTopPaddingView = null;
    target.totCountTxt = null;
    target.selectAllTxt = null;
    target.playAllTxt = null;
  }
}
