/*
 * Binds the title bar, the view pager and its circle page indicator of a ThemeGenreViewHolder from
 * the given view, and unbind nulls the same three fields. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.layout.viewpagerindicator.CirclePageIndicator;

public class ThemeGenreViewHolder_ViewBinding implements Unbinder {
  public ThemeGenreViewHolder target;

  public ThemeGenreViewHolder_ViewBinding(ThemeGenreViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredView(source, R.id.title_layout, "field 'titleView'");
    // Fails with an exception if view_pager is missing or is not a BaseViewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", BaseViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    ThemeGenreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pager = null;
    target.pageIndicator = null;
  }
}
