package com.kakao.music.friends.notification;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.event.MyNotiCountInfo;
import app.mention.TabPagerAdapter;
import notification.NotificationTypeProvider;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.search.SearchFragment;
import com.kakao.music.util.BadgeCountUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;

/**
 * News screen with three tabs. For each tab it keeps the last id the user has seen (saved in
 * preferences) and the newest known id. A tab counts as unread only while seen is less than
 * newest.
 */
public class FriendsNotificationMainFragment extends BaseFragment {

    public static final String TAG = "FriendsNotificationMainFragment";

    public FriendsNotificationPagerAdapter pagerAdapter;

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    BaseViewPager pager;
    @BindView(R.id.header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    // ids the user has already seen, as stored in preferences
    public long latestMyNewsId;
    public long latestFriendNewsId;
    public long latestEventNewsId;

    // newest ids known for each tab
    public long requestMyNewsId;
    public long requestFriendNewsId;
    public long requestEventNewsId;
    public int tabIndex;
    public String channelId;

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The seen ids are reloaded on every creation, so a tab marked read in an earlier instance
        // stays read.
        latestMyNewsId = PreferenceStore.getInstance().getMoreLatestMyNewsId();
        latestFriendNewsId = PreferenceStore.getInstance().getMoreLatestFriendNewsId();
        latestEventNewsId = PreferenceStore.getInstance().getMoreLatestEventNewsId();
        // Without arguments the newest ids stay 0, so no tab counts as unread, tabIndex is 0 and
        // channelId is null.
        if (null != getArguments()) {
            requestMyNewsId = getArguments().getLong("key.fragment.request.latestMyNews.id");
            requestFriendNewsId = getArguments().getLong("key.fragment.request.latestFriendNews.id");
            requestEventNewsId = getArguments().getLong("key.fragment.request.latestEventNews.id");
            tabIndex = getArguments().getInt("key.tab.index");
            channelId = getArguments().getString("key.channel.id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on destroy so that listeners recount notifications once the seen ids saved while
        // this screen was open are in place.
        EventBusHolder.getInstance().post(new MyNotiCountInfo());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionBarCustomLayout.setTitle("소식");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                FriendsNotificationMainFragment.this.getActivity().onBackPressed();
            }
        });
        actionBarCustomLayout.addRightBtn(R.drawable.action_search, "검색", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                FragmentNavigator.pushFragment(getActivity(),
                        SearchFragment.newInstance(),
                        "SearchFragment", false);
            }
        });
        tabs.setCustomTabView(R.layout.tab_main_new_badge, android.R.id.text1, android.R.id.icon2);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        tabs.setDistributeEvenly(true);
        pagerAdapter = new FriendsNotificationPagerAdapter(getChildFragmentManager());
        pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        pager.setAdapter(pagerAdapter);
        pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
        pager.setPageMarginDrawable(R.color.tab_background);
        tabs.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int select) {
                tabs.setViewPager(pager);
                markTabRead(select);
                switch (select) {
                    case 0:
                        addPageView("Pick_소식_내소식");
                        break;
                    case 1:
                        addPageView("Pick_소식_친구소식");
                        break;
                    case 2:
                        addPageView("Pick_소식_카뮤소식");
                        break;
                }
            }
        });

        // When opened through a URL scheme, the requested tab is used as is and the unread logic
        // is skipped. Only tab 0 needs an explicit log, since other indices fire onPageSelected.
        if (channelId != null && channelId.equals("url_scheme")) {
            pager.setCurrentItem(tabIndex);
            if (tabIndex == 0) {
                addPageView("Pick_소식_내소식");
            }
            return;
        }
        // open the only tab with unread news, otherwise the first one
        boolean isMyNewsChanged = latestMyNewsId < requestMyNewsId;
        boolean isFriendNewsChanged = latestFriendNewsId < requestFriendNewsId;
        boolean isEventNewsChanged = latestEventNewsId < requestEventNewsId;
        if (!isMyNewsChanged && isFriendNewsChanged && !isEventNewsChanged) {
            // Moving away from page 0 fires onPageSelected, which marks the tab read and logs it,
            // so nothing more is done here.
            pager.setCurrentItem(1);
            return;
        } else if (!isMyNewsChanged && !isFriendNewsChanged && isEventNewsChanged) {
            pager.setCurrentItem(2);
            return;
        } else {
            // Page 0 is already current, so onPageSelected does not fire and the view is logged
            // here.
            pager.setCurrentItem(0);
            addPageView("Pick_소식_내소식");
        }
    }

    /**
     * Raises the seen id for a tab to its newest known id and saves it. The max keeps the seen id
     * from ever going down. Only tab 0 refreshes the badge count.
     */
    public final void markTabRead(int requestIndex) {
        switch (requestIndex) {
            case 0:
                latestMyNewsId = Math.max(latestMyNewsId, requestMyNewsId);
                PreferenceStore.getInstance().setMoreLatestMyNewsId(latestMyNewsId);
                BadgeCountUtils.applyCount();
                break;
            case 1:
                latestFriendNewsId = Math.max(latestFriendNewsId, requestFriendNewsId);
                PreferenceStore.getInstance().setMoreLatestFriendNewsId(latestFriendNewsId);
                break;
            case 2:
                latestEventNewsId = Math.max(latestEventNewsId, requestEventNewsId);
                PreferenceStore.getInstance().setMoreLatestEventNewsId(latestEventNewsId);
                break;
        }
    }

    /**
     * The newest id only grows. If this tab is on screen, it is marked read at once, so news the
     * user is looking at never shows as unread.
     */
    public void updateMyNewsId(long newsId) {
        this.requestMyNewsId = this.requestMyNewsId < newsId ? newsId : this.requestMyNewsId;
        if (pager.getCurrentItem() == 0) {
            markTabRead(0);
        }
    }

    public void updateFriendNewsId(long newsId) {
        this.requestFriendNewsId = this.requestFriendNewsId < newsId ? newsId : this.requestFriendNewsId;
        if (pager.getCurrentItem() == 1) {
            markTabRead(1);
        }
    }

    public void updateEventNewsId(long newsId) {
        this.requestEventNewsId = this.requestEventNewsId < newsId ? newsId : this.requestEventNewsId;
        if (pager.getCurrentItem() == 2) {
            markTabRead(2);
        }
    }

    /**
     * All three pages are the same class and differ only in the notification type passed as an
     * argument.
     */
    public class FriendsNotificationPagerAdapter extends TabPagerAdapter {

        public final String[] tabTitles = {"내소식", "친구소식", "카뮤소식"};

        public FriendsNotificationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putString(NotificationTypeProvider.KEY_NOTIFICATION_TYPE, "me");
                    break;
                case 1:
                    bundle.putString(NotificationTypeProvider.KEY_NOTIFICATION_TYPE, "friend");
                    break;
                case 2:
                    bundle.putString(NotificationTypeProvider.KEY_NOTIFICATION_TYPE, "event");
                    break;
            }
            fragment = Fragment.instantiate(getContext(), NotificationTypeProvider.class.getName(), bundle);
            return fragment;
        }

        @Override
        public boolean isNoti(int index) {
            boolean isNoti = false;
            switch (index) {
                case 0:
                    isNoti = latestMyNewsId < requestMyNewsId;
                    break;
                case 1:
                    isNoti = latestFriendNewsId < requestFriendNewsId;
                    break;
                case 2:
                    isNoti = latestEventNewsId < requestEventNewsId;
                    break;
            }
            return isNoti;
        }

        @Override
        public int getIcon(int index) {
            return 0;
        }
    }
}
