/*
 * Looks up eight views from a ButterKnife finder source and stores them in fields of a
 * MusicRoomFragment, and reset later clears those same fields. inject must run once the source
 * view hierarchy exists, because every lookup is required: a missing view throws
 * IllegalStateException before any later field is assigned. Each found view is cast to its field's
 * type, so a view of another class fails with ClassCastException.
 */
package com.kakao.music.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class MusicRoomFragment$$ViewInjector {
  /**
   * Fields are assigned in the order shown. If a lookup fails partway, the fields assigned before
   * it stay set and the rest keep whatever values they had.
   */
  public static void inject(ButterKnife.Finder finder, final com.kakao.music.fragment.MusicRoomFragment target, Object source) {
    View view;
    view = finder.a(source, 2131099927);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099927' for field 'mImageSectionBlur' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backgroundImage = (android.widget.ImageView) view;
    view = finder.a(source, 2131100316);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100316' for field 'mBtnSectionWish' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wishTab = (com.tortara.android.framework.view.layout.SelectableLinearLayout) view;
    // This lookup uses the platform's android.R.id.content, which is the 16908290 in the message.
    // The view at that id must be a PullToRefreshLayout for the cast to succeed.
    view = finder.a(source, android.R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '16908290' for field 'mLayoutPullToRefresh' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullToRefreshLayout = (com.tortara.android.framework.view.layout.PullToRefreshLayout) view;
    view = finder.a(source, 2131099765);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099765' for field 'mActionBarBgView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This view is stored as a plain View with no cast, so any view class under this id is
    // accepted; floatingBar is handled the same way.
    target.contentView = view;
    view = finder.a(source, 2131100314);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100314' for field 'mBtnSectionMusic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.musicTab = (com.tortara.android.framework.view.layout.SelectableLinearLayout) view;
    view = finder.a(source, 2131099926);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099926' for field 'mLayoutFloatSection' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.floatingBar = view;
    view = finder.a(source, 2131100315);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100315' for field 'mBtnSectionActive' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.activeTab = (com.tortara.android.framework.view.layout.SelectableLinearLayout) view;
    view = finder.a(source, 2131099928);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099928' for field 'mImageSectionCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.placeholderImage = (android.widget.ImageView) view;
  }

  /**
   * Sets to null each of the eight fields that inject assigns. A field added to inject needs a
   * matching line here, or the fragment keeps a reference to that view.
   */
  public static void reset(com.kakao.music.fragment.MusicRoomFragment target) {
    target.backgroundImage = null;
    target.wishTab = null;
    target.pullToRefreshLayout = null;
    target.contentView = null;
    target.musicTab = null;
    target.floatingBar = null;
    target.activeTab = null;
    target.placeholderImage = null;
  }
}
