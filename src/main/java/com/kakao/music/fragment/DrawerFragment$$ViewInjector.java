/*
 * Assigns the fourteen view fields of a DrawerFragment from a source object by looking up one
 * required id per field through the Finder, and sets the same fields back to null in reset. inject
 * checks each lookup result for null and throws IllegalStateException naming the id before it
 * casts the result to the field's widget type. A missing id therefore stops binding at that point:
 * fields assigned earlier keep their new values and later ones are left as they were.
 */
package com.kakao.music.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class DrawerFragment$$ViewInjector {
  /**
   * Lookups run in a fixed order and nothing is rolled back, so after an exception the target
   * holds a mix of newly bound and previous field values.
   */
  public static void inject(Finder finder, final com.kakao.music.fragment.DrawerFragment target, Object source) {
    // One local is reused for every lookup, so each null check only covers the result of the
    // lookup just before it.
    View view;
    view = finder.a(source, 2131100195);
    if (view == null) {
      // The message names the id and a field label and suggests '@Optional'; no optional path
      // exists here, so every id below must be present in the source.
      throw new IllegalStateException("Required view with id '2131100195' for field 'mMyRoom' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast throws ClassCastException if the id resolves to a view of another class, so the
    // layout's widget types must match these field types.
    target.myRoom = (android.widget.RelativeLayout) view;
    view = finder.a(source, 2131100068);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100068' for field 'mTvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (android.widget.TextView) view;
    view = finder.a(source, 2131100203);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100203' for field 'mHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.home = (android.widget.TextView) view;
    view = finder.a(source, 2131100201);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100201' for field 'mTvTicketCnt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ticketCount = (android.widget.TextView) view;
    view = finder.a(source, 2131100202);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100202' for field 'mBuyTicket' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.buyTicket = (android.widget.TextView) view;
    view = finder.a(source, 2131100196);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100196' for field 'mImgBackground' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.background = (android.widget.ImageView) view;
    view = finder.a(source, 2131100198);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100198' for field 'mTvLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.left = (android.widget.TextView) view;
    // Unlike the neighbouring ids, this one and the store and profile ids fall in a lower numeric
    // range; they are still required like the rest.
    view = finder.a(source, 2131099896);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099896' for field 'mBanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.banner = (android.widget.ImageView) view;
    view = finder.a(source, 2131100005);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100005' for field 'mSetting' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.setting = (android.widget.TextView) view;
    view = finder.a(source, 2131099766);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099766' for field 'mStore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.store = (android.widget.TextView) view;
    view = finder.a(source, 2131100200);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100200' for field 'mTvRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.right = (android.widget.TextView) view;
    view = finder.a(source, 2131099764);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099764' for field 'mProfile' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This field needs the app's own ProfileImageView type, so a plain ImageView under this id
    // fails the cast.
    target.profile = (com.kakao.music.view.ProfileImageView) view;
    view = finder.a(source, 2131100199);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100199' for field 'mTvCenter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.center = (android.widget.TextView) view;
    // This is the last lookup; only when it succeeds are all fourteen fields non-null together.
    view = finder.a(source, 2131100204);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131100204' for field 'mGift' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gift = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, in the same order. It only clears references,
   * does not check whether inject ran, and can be called more than once.
   */
  public static void reset(com.kakao.music.fragment.DrawerFragment target) {
    target.myRoom = null;
    target.name = null;
    target.home = null;
    target.ticketCount = null;
    target.buyTicket = null;
    target.background = null;
    target.left = null;
    target.banner = null;
    target.setting = null;
    target.store = null;
    target.right = null;
    target.profile = null;
    target.center = null;
    target.gift = null;
  }
}
