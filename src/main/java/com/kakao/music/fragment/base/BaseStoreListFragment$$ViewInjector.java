/*
 * Binds three required TextViews from the source into the target's cancelButton, songCountView and
 * selectAllButton fields, and sets them back to null on reset. Each lookup goes through the finder
 * by numeric id. A missing view throws IllegalStateException before any later field is assigned,
 * so a failed inject leaves only the earlier fields set.
 */
package com.kakao.music.fragment.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;

public class BaseStoreListFragment$$ViewInjector
{
  public static void inject(ButterKnife$Finder finder, BaseStoreListFragment target, Object source)
  {
    View view = finder.a(source, 2131100037);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131100037' for field 'mBtnCancel' was not found. If this view is optional add '@Optional' annotation.");
    target.cancelButton = ((TextView)view);
    view = finder.a(source, 2131100035);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131100035' for field 'mSongs' was not found. If this view is optional add '@Optional' annotation.");
    target.songCountView = ((TextView)view);
    view = finder.a(source, 2131100036);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131100036' for field 'mBtnSelectAll' was not found. If this view is optional add '@Optional' annotation.");
    target.selectAllButton = ((TextView)view);
  }

  /**
   * Clears the same three fields that inject sets, so the fragment no longer holds the views.
   */
  public static void reset(BaseStoreListFragment target)
  {
    target.cancelButton = null;
    target.songCountView = null;
    target.selectAllButton = null;
  }
}
