/*
 * PageChangeListener posts this on older platforms. It returns the pager to the activity's
 * unchanged currentTabIndex, the previous tab, and then opens the music room.
 */
package com.kakao.music;


public final class ShowRoomPageRunnable implements Runnable {
    public final PageChangeListener pageChangeListener;

    public ShowRoomPageRunnable(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void run() {
        pageChangeListener.activity.pager.setCurrentItem(pageChangeListener.activity.currentTabIndex);
        app.navigation.FragmentNavigator.openMusicRoom(pageChangeListener.activity, 0L, 0);
    }
}
