/*
 * Binds the pager fragment's tab strip and pager from the inflated layout after the superclass has
 * bound its own views, and clears those fields again on unbind.
 */
package com.kakao.music.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;

public class ListenHistoryPagerFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
  public ListenHistoryPagerFragment target;

  public ListenHistoryPagerFragment_ViewBinding(ListenHistoryPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the layout lacks the id or the view has another type, so a
    // layout mismatch fails at bind time.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.history_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ListenHistoryPagerFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    // This class clears its own fields first, then lets the superclass clear its fields, undoing
    // the constructor's order.
    super.unbind();
  }
}
