/*
 * Sets the settings fragment's two switch fields from what finder.a returns for two numeric ids,
 * casting each to ImageView and throwing IllegalStateException when either is null; reset sets
 * both fields back to null.
 */
package com.kakao.music.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SettingNotifyFragment$$ViewInjector {
  /**
   * The vibe switch is looked up first, so if it is missing the exception is thrown before
   * mSwitchNotify is assigned.
   */
  public static void inject(Finder finder, final com.kakao.music.fragment.SettingNotifyFragment target, Object source) {
    View view;
    view = finder.a(source, 2131099983);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099983' for field 'mSwitchVibe' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSwitchVibe = (android.widget.ImageView) view;
    view = finder.a(source, 2131099981);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099981' for field 'mSwitchNotify' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSwitchNotify = (android.widget.ImageView) view;
  }

  /**
   * Drops both view references, so the fragment holds no views until inject runs again.
   */
  public static void reset(com.kakao.music.fragment.SettingNotifyFragment target) {
    target.mSwitchVibe = null;
    target.mSwitchNotify = null;
  }
}
