/*
 * Assigns the fragment's five ImageView switch fields, each cast from the result of finder.a for
 * its own fixed id. A null result throws IllegalStateException naming the missing field, and reset
 * sets all five back to null.
 */
package com.kakao.music.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife$Finder;

public class SettingMyMusicRoomFragment$$ViewInjector
{
  public static void inject(ButterKnife$Finder finder, SettingMyMusicRoomFragment target, Object source)
  {
    // Fields are filled in a different order from their declarations, player first and story last,
    // so a failure partway leaves the later fields unassigned.
    View playerView = finder.a(source, 2131099979);
    if (playerView == null)
      throw new IllegalStateException("Required view with id '2131099979' for field 'mSwitchPlayer' was not found. If this view is optional add '@Optional' annotation.");
    // Each cast throws ClassCastException if the view found is not an ImageView.
    target.mSwitchPlayer = ((ImageView)playerView);
    View recentlyView = finder.a(source, 2131099977);
    if (recentlyView == null)
      throw new IllegalStateException("Required view with id '2131099977' for field 'mSwitchRecently' was not found. If this view is optional add '@Optional' annotation.");
    target.mSwitchRecently = ((ImageView)recentlyView);
    View visitView = finder.a(source, 2131099975);
    if (visitView == null)
      throw new IllegalStateException("Required view with id '2131099975' for field 'mSwitchVisit' was not found. If this view is optional add '@Optional' annotation.");
    target.mSwitchVisit = ((ImageView)visitView);
    View randomView = finder.a(source, 2131099974);
    if (randomView == null)
      throw new IllegalStateException("Required view with id '2131099974' for field 'mSwitchRandom' was not found. If this view is optional add '@Optional' annotation.");
    target.mSwitchRandom = ((ImageView)randomView);
    View storyView = finder.a(source, 2131099978);
    if (storyView == null)
      throw new IllegalStateException("Required view with id '2131099978' for field 'mSwitchStory' was not found. If this view is optional add '@Optional' annotation.");
    target.mSwitchStory = ((ImageView)storyView);
  }

  /**
   * Clears every field that inject sets, so the fragment keeps no view references through them.
   */
  public static void reset(SettingMyMusicRoomFragment target)
  {
    target.mSwitchPlayer = null;
    target.mSwitchRecently = null;
    target.mSwitchVisit = null;
    target.mSwitchRandom = null;
    target.mSwitchStory = null;
  }
}
