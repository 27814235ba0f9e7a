/*
 * Handles picks in the music room's context menu. Each item logs an event through sendEvent, then
 * calls one fragment action: visit the user's story, toggle favourite, open the guestbook, create
 * a shortcut or change the profile.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.kakao.music.manager.PackageHelperManager;

class MusicRoomFragment$6
  implements PopupMenu.OnMenuItemClickListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$6(MusicRoomFragment paramMusicRoomFragment)
  {
    this.fragment = paramMusicRoomFragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    case 2131099724:
    {
      this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274", "\uc2a4\ud1a0\ub9ac \ubc29\ubb38");
      // If the story package is installed, a view intent built from the user's storyId opens it.
      // Otherwise the market page for that package opens and a toast is shown.
      if (PackageHelperManager.isInstalled(this.fragment.getHostActivity(), "com.kakao.story"))
      {
        Intent intent = PackageHelperManager.getViewIntent(PackageHelperManager.getStoryUrl(this.fragment.getUserInfo().storyId));
        this.fragment.startActivity(intent);
        // This break keeps the installed case from also running the market fallback below.
        break;
      }
      Intent intent = PackageHelperManager.getMarketIntent("com.kakao.story");
      this.fragment.startActivity(intent);
      this.fragment.showToast(2131427578);
      break;
    }
    case 2131100338:
      this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274", "\uc990\uaca8\ucc3e\uae30/\ucde8\uc18c");
      this.fragment.toggleFavorite();
      break;
    case 2131100339:
      this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274", "\ubc29\uba85\ub85d");
      // The guestbook opens from the fragment's guestbookAnchorView, not from the clicked menu
      // item.
      this.fragment.openGuestbook(this.fragment.guestbookAnchorView, this.fragment.getUserInfo());
      break;
    case 2131100340:
      this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274", "\ubc14\ub85c\uac00\uae30");
      this.fragment.createShortcut();
      break;
    case 2131100341:
      this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274", "\ud504\ub85c\ud544 \ubcc0\uacbd");
      this.fragment.changeProfile();
      break;
    default:
      break;
    }
    // Every path returns false, so the menu click is not reported as consumed.
    return false;
  }
}
