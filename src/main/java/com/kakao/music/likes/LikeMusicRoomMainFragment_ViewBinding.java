/*
 * Links LikeMusicRoomMainFragment's tabs, pager and header fields to views in the inflated layout,
 * and clears them again. The constructor finds each view by id in source and throws if one is
 * missing or has another type. unbind nulls the fields and drops the stored target, so a second
 * call throws.
 */
package com.kakao.music.likes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;

public class LikeMusicRoomMainFragment_ViewBinding implements Unbinder {
  public LikeMusicRoomMainFragment target;

  public LikeMusicRoomMainFragment_ViewBinding(LikeMusicRoomMainFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", BaseViewPager.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    LikeMusicRoomMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the check above catch repeat calls.
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.actionBarCustomLayout = null;
  }
}
