/*
 * Binds three container layouts of an AlbumBottomView from a source by numeric view id, throwing
 * IllegalStateException that names the field when any lookup comes back null, and clears the same
 * fields again in reset.
 */
package com.kakao.music.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

/**
 * Injector specifically for AlbumBottomView.
 */
public class AlbumBottomView$$ViewInjector {

  public static void inject(Finder finder, AlbumBottomView target, Object source) {
    View view;
    // The finder looks the id up in the given source; null means the inflated layout has no view
    // with this id.
    view = finder.a(source, 2131100044);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100044' for field 'mContainer3Btn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mContainer3Btn = (LinearLayout) view;

    view = finder.a(source, 2131100041);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100041' for field 'mContainerWrite' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mContainerWrite = (LinearLayout) view;

    view = finder.a(source, 2131100048);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100048' for field 'mContainer2Btn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mContainer2Btn = (LinearLayout) view;

  }

  /**
   * Drops the three references so the target no longer holds the views after unbinding.
   */
  public static void reset(AlbumBottomView target) {
    target.mContainer3Btn = null;
    target.mContainerWrite = null;
    target.mContainer2Btn = null;

  }
}
