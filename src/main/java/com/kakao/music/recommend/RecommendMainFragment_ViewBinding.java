/*
 * Wires the fragment's tab strip, pager and action bar fields to views found by id in the inflated
 * layout, and fails when a view is missing or has another type. unbind nulls those fields and
 * drops the target, so a second call throws.
 */
package com.kakao.music.recommend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;

public class RecommendMainFragment_ViewBinding implements Unbinder {
  public RecommendMainFragment target;

  public RecommendMainFragment_ViewBinding(RecommendMainFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", BaseViewPager.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing the target before the fields makes unbind one-shot.
    RecommendMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.actionBarCustomLayout = null;
  }
}
