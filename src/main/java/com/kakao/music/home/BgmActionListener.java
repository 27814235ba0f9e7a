/*
 * Declares handlers for comment, like, share and wish actions; the like handler gets the current
 * liked flag and returns a boolean.
 */
package com.kakao.music.home;

public interface BgmActionListener {
    void onClickBgmComment();

    boolean onClickBgmLike(boolean liked);

    void onClickBgmShare();

    void onClickBgmWish();
}
