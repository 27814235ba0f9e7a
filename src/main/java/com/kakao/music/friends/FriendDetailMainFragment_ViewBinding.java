package com.kakao.music.friends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;

/**
 * Binds the three views the fragment needs. A view that is missing or of the wrong type makes
 * construction fail, not a later access.
 */
public class FriendDetailMainFragment_ViewBinding implements Unbinder {
  public FriendDetailMainFragment fragment;

  public FriendDetailMainFragment_ViewBinding(FriendDetailMainFragment fragment, View source) {
    this.fragment = fragment;

    fragment.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    fragment.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", BaseViewPager.class);
    fragment.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    FriendDetailMainFragment fragment = this.fragment;
    // Unbinding is allowed only once; a second call throws. Afterwards the fragment's view fields
    // are null, so they must not be used.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.tabs = null;
    fragment.pager = null;
    fragment.actionBarCustomLayout = null;
  }
}
