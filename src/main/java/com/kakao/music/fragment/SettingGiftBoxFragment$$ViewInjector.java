/*
 * Fills SettingGiftBoxFragment's two tab fields, mReceivedGift and mSentGift, by casting the
 * result of finder.a for each fixed id to TextView. A null result throws IllegalStateException,
 * and reset clears both fields.
 */
package com.kakao.music.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;

public class SettingGiftBoxFragment$$ViewInjector
{
  public static void inject(ButterKnife$Finder finder, SettingGiftBoxFragment target, Object source)
  {
    View receivedView = finder.a(source, 2131100326);
    if (receivedView == null)
      throw new IllegalStateException("Required view with id '2131100326' for field 'mReceivedGift' was not found. If this view is optional add '@Optional' annotation.");
    // The cast throws ClassCastException if the view found is not a TextView.
    target.mReceivedGift = ((TextView)receivedView);
    View sentView = finder.a(source, 2131100327);
    if (sentView == null)
      throw new IllegalStateException("Required view with id '2131100327' for field 'mSentGift' was not found. If this view is optional add '@Optional' annotation.");
    target.mSentGift = ((TextView)sentView);
  }

  public static void reset(SettingGiftBoxFragment target)
  {
    target.mReceivedGift = null;
    target.mSentGift = null;
  }
}
