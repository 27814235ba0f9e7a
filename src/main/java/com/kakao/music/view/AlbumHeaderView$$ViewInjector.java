/*
 * Binds the eight views of an AlbumHeaderView (seven TextViews and one LinearLayout controller)
 * from a source by numeric view id. It throws IllegalStateException naming the field as soon as a
 * lookup returns null, so no partial binding goes unnoticed. reset clears the same eight fields.
 * inject only looks views up, so the header layout must already be inflated into the source.
 */
package com.kakao.music.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

/**
 * Injector specifically for AlbumHeaderView.
 */
public class AlbumHeaderView$$ViewInjector {

  public static void inject(Finder finder, AlbumHeaderView target, Object source) {
    View view;
    // Each lookup follows the same pattern: find by id, reject null, then cast to the field's
    // declared type. A view of another class fails at the cast with ClassCastException.
    view = finder.a(source, 2131100056);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100056' for field 'mMoveBottom' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMoveBottom = (TextView) view;

    view = finder.a(source, 2131100057);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100057' for field 'mTvHelp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTvHelp = (TextView) view;

    view = finder.a(source, 2131100052);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100052' for field 'mSelectAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSelectAll = (TextView) view;

    view = finder.a(source, 2131100058);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100058' for field 'mBtnCreate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBtnCreate = (TextView) view;

    view = finder.a(source, 2131100053);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100053' for field 'mSelectCnt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSelectCnt = (TextView) view;

    view = finder.a(source, 2131100054);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100054' for field 'mAlbumHint' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mAlbumHint = (TextView) view;

    view = finder.a(source, 2131100055);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100055' for field 'mMoveTop' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMoveTop = (TextView) view;

    // The controller is the only LinearLayout bound here; AlbumHeaderView toggles it against the
    // help text and the create button.
    view = finder.a(source, 2131100051);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100051' for field 'mController' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mController = (LinearLayout) view;

  }

  /**
   * Nulls every field that inject set, so the target keeps no view references after unbinding;
   * view ids play no part here.
   */
  public static void reset(AlbumHeaderView target) {
    target.mMoveBottom = null;
    target.mTvHelp = null;
    target.mSelectAll = null;
    target.mBtnCreate = null;
    target.mSelectCnt = null;
    target.mAlbumHint = null;
    target.mMoveTop = null;
    target.mController = null;

  }
}
