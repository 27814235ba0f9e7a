/*
 * Keeps the main activity in step with pager pages 0 to 3. Each handled selection updates the
 * activity's currentTabIndex, logs a page view, shows the music-room option only on tab 2 and runs
 * that tab's extra work. After the switch, every selection refreshes notification counts, the
 * title, the feed beta icon and the tab strip position. currentTabIndex is shared with
 * ShowRoomPageRunnable, which reads it to move the pager back.
 */
package com.kakao.music;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.kakao.music.appguide.GuideManager;
import com.kakao.music.util.CommonUtils;

import app.event.EventBusHolder;
import app.event.MyNotiCountInfo;
import event.RoomTabSelectedEvent;
import app.event.TabSelectedEvent;
import recommend.LaunchSource;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MusicActivity activity;

    public PageChangeListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // An index outside 0 to 3 matches no case. currentTabIndex stays unchanged, while the
        // common steps below still run.
        switch (i) {
            case 0:
                activity.currentTabIndex = i;
                activity.addPageView("Pick_메인");
                activity.musicroomOption.setVisibility(View.GONE);
                break;
            case 1:
                activity.currentTabIndex = i;
                activity.addPageView("Feed_메인");
                activity.musicroomOption.setVisibility(View.GONE);
                // The feed tab also opens the recommended music-room list, tagged with the
                // friend-tab launch source, and then shows the feed guide.
                activity.openRecommendMusicroomListFragment(LaunchSource.friend_tab);
                GuideManager.getInstance().showGuide(activity.getSupportFragmentManager(), GuideManager.GuideId.FEED_4140);
                break;
            case 2:
                // Tab 2 is the only tab gated by platform. On older platforms currentTabIndex stays
                // unchanged. The posted runnable runs after this callback returns, moves the pager
                // back and opens the music room.
                if (CommonUtils.isOverICS()) {
                    activity.currentTabIndex = i;
                } else {
                    new Handler().post(new ShowRoomPageRunnable(this));
                }

                activity.addPageView("Room_내뮤직룸");
                activity.musicroomOption.setVisibility(View.VISIBLE);
                GuideManager.getInstance().showGuide(activity.getSupportFragmentManager(), GuideManager.GuideId.MUSICROOM_440);

                // This event is posted on both platform paths, so listeners hear of the room tab
                // even when the pager is being sent back.
                EventBusHolder.getInstance().post(new RoomTabSelectedEvent());
                break;
            case 3:
                activity.currentTabIndex = i;
                activity.addPageView("Store_메인");
                EventBusHolder.getInstance().post(new TabSelectedEvent());
                activity.musicroomOption.setVisibility(View.GONE);
                break;
        }

        activity.updateNotiInfo(new MyNotiCountInfo());

        // The title follows currentTabIndex, not i. On the older-platform path for tab 2 it keeps the
        // previous tab's title.
        activity.actionTitleTxt.setText(activity.pagerAdapter.getText(activity.currentTabIndex));
        // 0 is View.VISIBLE. The icon shows only on tab 1, judged by i rather than by
        // currentTabIndex.
        activity.feedBetaIconView.setVisibility(i == 1 ? 0 : View.GONE);

        // 탭이 위로 밀려 있으면 원래 위치로 되돌린다
        if (activity.tabs.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams markParams = (ViewGroup.MarginLayoutParams) activity.tabs.getLayoutParams();
            int marginTop = markParams.topMargin;

            if (marginTop < 0) {
                activity.animateTabsMargin(activity.tabs, marginTop, true);
            }
        }
    }
}
