/*
 * Connects IntroduceFragment's tab strip, pager and action bar fields to the inflated layout, and
 * clears them on unbind.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;

public class IntroduceFragment_ViewBinding implements Unbinder {
  public IntroduceFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view is not the expected type, so a
   * layout change that breaks the fragment fails here at bind time.
   */
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", BaseViewPager.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the stored target first makes a repeated unbind throw rather than silently clearing
    // the fields again.
    IntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.actionBarCustomLayout = null;
  }
}
