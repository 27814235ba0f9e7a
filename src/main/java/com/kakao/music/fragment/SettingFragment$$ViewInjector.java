/*
 * Binds the settings screen's widgets onto SettingFragment's package-private fields, and clears
 * them again. inject takes the finder and a source, resolves each required id, throws
 * IllegalStateException for the first one that comes back null, and casts the rest to the widget
 * type of the field they go into. reset sets the same eighteen fields to null. SettingFragment
 * uses these fields without null checks (for example in onCustomViewReady), so inject must have
 * completed before that code runs, and after reset those fields are null until inject runs again.
 */
package com.kakao.music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;

import butterknife.ButterKnife;

public class SettingFragment$$ViewInjector {
  /**
   * Handles the eighteen fields one after another, in a fixed order. A single local view variable
   * is reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.kakao.music.fragment.SettingFragment target, Object source) {
    View view;

    view = finder.a(source, R.id.setting_fragment_tv_musicRoom);
    // The check throws on the first missing id. Fields assigned earlier in this method keep their
    // views, and fields later in the order are left untouched, so a failed inject can leave the
    // target partly bound.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099943' for field 'mMusicRoom' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked. If the layout puts a different widget type under this id, a
    // ClassCastException is thrown here instead of the IllegalStateException.
    target.musicRoom = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_tv_ASK);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099951' for field 'mASK' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.askView = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_linear_account);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099938' for field 'mAccount' was not found. If this view is optional add '@Optional' annotation.");
    }
    // accountLayout and noticeLayout are the only LinearLayout fields. The three RelativeLayout
    // fields follow the same pattern with their own cast.
    target.accountLayout = (LinearLayout) view;

    view = finder.a(source, R.id.setting_fragment_relative_rights);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099941' for field 'mRights' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightsLayout = (RelativeLayout) view;

    view = finder.a(source, R.id.setting_fragment_tv_ticketcnt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099942' for field 'mTicketCnt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ticketCount = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_tv_notify);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099945' for field 'mNotify' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.notifyView = (TextView) view;

    view = finder.a(source, R.id.tv_uid);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099940' for field 'mTvUid' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.uidText = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_relative_version);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099952' for field 'mVersion' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.versionLayout = (RelativeLayout) view;

    view = finder.a(source, R.id.setting_fragment_relative_restore);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099946' for field 'mRestore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.restoreLayout = (RelativeLayout) view;

    view = finder.a(source, R.id.setting_fragment_tv_version);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099953' for field 'mTvVersion' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.versionText = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_tv_trackcnt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099947' for field 'mTrackCnt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.trackCount = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_linear_notice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099948' for field 'mNotice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noticeLayout = (LinearLayout) view;

    view = finder.a(source, R.id.tv_account);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099939' for field 'mTvAccount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.accountText = (TextView) view;

    view = finder.a(source, R.id.notice_new);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099949' for field 'mNoticeNew' was not found. If this view is optional add '@Optional' annotation.");
    }
    // noticeNewIcon is the one ImageView. NoticeCountResultListener toggles its visibility once
    // this field is set.
    target.noticeNewIcon = (ImageView) view;

    view = finder.a(source, R.id.setting_fragment_tv_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099944' for field 'mFriend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.friendView = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_tv_debug);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099955' for field 'mBtnDebug' was not found. If this view is optional add '@Optional' annotation.");
    }
    // debugButton is typed and cast as a TextView, like most rows here.
    target.debugButton = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_tv_bugs);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099954' for field 'mBugs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bugsView = (TextView) view;

    view = finder.a(source, R.id.setting_fragment_tv_help);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099950' for field 'mHelp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.helpView = (TextView) view;
  }

  /**
   * Nulls exactly the eighteen fields that inject sets, and nothing else on the target. After this
   * call, any fragment code that touches these views fails until inject runs again.
   */
  public static void reset(com.kakao.music.fragment.SettingFragment target) {
    target.musicRoom = null;
    target.askView = null;
    target.accountLayout = null;
    target.rightsLayout = null;
    target.ticketCount = null;
    target.notifyView = null;
    target.uidText = null;
    target.versionLayout = null;
    target.restoreLayout = null;
    target.versionText = null;
    target.trackCount = null;
    target.noticeLayout = null;
    target.accountText = null;
    target.noticeNewIcon = null;
    target.friendView = null;
    target.debugButton = null;
    target.bugsView = null;
    target.helpView = null;
  }
}
