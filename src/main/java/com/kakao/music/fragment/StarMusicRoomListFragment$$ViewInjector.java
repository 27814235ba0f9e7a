/*
 * Binds the two action-bar text fields of StarMusicRoomListFragment from a view source and clears
 * them again; inject must run before the fragment reads mActionBarTitle or mActionBarSubTitle, and
 * reset drops both references.
 */
package com.kakao.music.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;

public class StarMusicRoomListFragment$$ViewInjector {
  public static void inject(ButterKnife$Finder finder, final com.kakao.music.fragment.StarMusicRoomListFragment target, Object source) {
    View view;
    view = finder.a(source, 2131099714);
    // A null lookup result stops injection with IllegalStateException, so a missing title view
    // also leaves the subtitle field unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099714' for field 'mActionBarTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mActionBarTitle = (TextView) view;
    view = finder.a(source, 2131099715);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099715' for field 'mActionBarSubTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mActionBarSubTitle = (TextView) view;
  }

  public static void reset(com.kakao.music.fragment.StarMusicRoomListFragment target) {
    target.mActionBarTitle = null;
    target.mActionBarSubTitle = null;
  }
}
