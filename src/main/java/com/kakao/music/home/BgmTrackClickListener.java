/*
 * Declares handlers for story menu, track info, more and play taps on a BGM track.
 */
package com.kakao.music.home;

public interface BgmTrackClickListener {
    void onClickBgmStoryMenu();

    void onClickBgmTrackInfo();

    void onClickBgmTrackMore();

    void onClickBgmTrackPlay();
}
