package com.kakao.music.friends.notification;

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
public class FriendsNotificationMainFragment_ViewBinding implements Unbinder {
  public FriendsNotificationMainFragment fragment;

  public FriendsNotificationMainFragment_ViewBinding(FriendsNotificationMainFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    fragment.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", BaseViewPager.class);
    fragment.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    FriendsNotificationMainFragment fragment = this.fragment;
    // Unbinding is allowed only once; a second call throws. Afterwards the fragment's view fields
    // are null, so calls like updateMyNewsId that read pager must not run after this.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.tabs = null;
    fragment.pager = null;
    fragment.actionBarCustomLayout = null;
  }
}
