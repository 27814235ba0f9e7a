/*
 * Wires the gift-list screen's three required views (sliding tabs, pager and custom action bar)
 * from the given root view into the fragment's fields, and unbind clears them again.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;

public class GiftListMainFragment_ViewBinding implements Unbinder {
  public GiftListMainFragment target;

  public GiftListMainFragment_ViewBinding(GiftListMainFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", BaseViewPager.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so a binding can be released only
    // once; nulling the fields drops the fragment's references to its views.
    GiftListMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.actionBarCustomLayout = null;
  }
}
