package com.kakao.music.friends;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.friend.FolloweeFragment;
import app.friend.FollowerFragment;
import app.friend.KakaoFriendFragment;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.util.ResourceUtils;

/**
 * Hosts three friend-list pages in a pager. The REQUEST_TYPE argument is used directly as the
 * index of the page opened first.
 */
public class FriendDetailMainFragment extends BaseFragment {

    public static final String TAG = "FriendsDetailFragment";

    public FriendDetailPagerAdapter pagerAdapter;

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    BaseViewPager pager;
    @BindView(R.id.header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    /**
     * Page index in the range 0 to 2. Bundle.getInt returns 0 for a missing key, so without that
     * argument the first page opens.
     */
    public int requestType = 0;
    /**
     * Each of these is assigned only when getItem builds its page, so it stays null until then;
     * every use checks for null first.
     */
    public FolloweeFragment myAddedFragment;
    public FollowerFragment addedMeFragment;
    public KakaoFriendFragment kakaoFriendFragment;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            requestType = bundle.getInt("REQUEST_TYPE");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionBarCustomLayout.setTitle("카카오뮤직 친구 관리");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // Close the soft keyboard from every page's search box before leaving. Pages that
                // do not exist yet, and pages without a search holder, are skipped.
                if (null != myAddedFragment && null != myAddedFragment.getFriendSearchViewHolder()) {
                    myAddedFragment.getFriendSearchViewHolder().hideInputMethod();
                }
                if (null != addedMeFragment && null != addedMeFragment.getFriendSearchViewHolder()) {
                    addedMeFragment.getFriendSearchViewHolder().hideInputMethod();
                }
                if (null != kakaoFriendFragment && null != kakaoFriendFragment.getFriendSearchViewHolder()) {
                    kakaoFriendFragment.getFriendSearchViewHolder().hideInputMethod();
                }
                FriendDetailMainFragment.this.getActivity().onBackPressed();
            }
        });
        tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        tabs.setDistributeEvenly(true);
        pagerAdapter = new FriendDetailPagerAdapter(getChildFragmentManager());
        // With three pages this limit is 2, so all pages stay alive and the fields set in getItem
        // keep pointing at the live pages.
        pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        pager.setAdapter(pagerAdapter);
        pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
        pager.setPageMarginDrawable(R.color.tab_background);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Any page may hold input focus, so the keyboard is hidden on all of them, not
                // only on the page being left.
                if (null != myAddedFragment) {
                    myAddedFragment.hideInputMethod();
                }
                if (null != addedMeFragment) {
                    addedMeFragment.hideInputMethod();
                }
                if (null != kakaoFriendFragment) {
                    kakaoFriendFragment.hideInputMethod();
                }
                // The names match the page names set in getItem, in tab order. Positions outside 0
                // to 2 log nothing.
                switch (pos) {
                    case 0:
                        addPageView("More_카카오뮤직친구관리_내가추가한");
                        break;
                    case 1:
                        addPageView("More_카카오뮤직친구관리_나를추가한");
                        break;
                    case 2:
                        addPageView("More_카카오뮤직친구관리_카카오친구");
                        break;
                }
            }
        });
        tabs.setViewPager(pager);
        // The listener is registered before this call, so a requestType other than 0 is logged
        // through onPageSelected.
        pager.setCurrentItem(requestType);
        // the first page does not fire onPageSelected, so log its view here
        if (requestType == 0) {
            addPageView("More_카카오뮤직친구관리_내가추가한");
        }
    }

    /**
     * Three fixed pages. The position indexes tabTitles, so titles and getItem cases must stay in
     * the same order.
     */
    public class FriendDetailPagerAdapter extends FragmentPagerAdapter {

        public final String[] tabTitles = {"내가 추가한", "나를 추가한", "카카오친구"};

        public FriendDetailPagerAdapter(FragmentManager fm) {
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

        /**
         * Builds the page for a position and stores it in the matching field so the host can reach
         * it later. Any position outside 0 to 2 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment = null;
            switch (position) {
                case 0:
                    myAddedFragment = (FolloweeFragment) Fragment.instantiate(getContext(), FolloweeFragment.class.getName());
                    myAddedFragment.setPageName("More_카카오뮤직친구관리_내가추가한");
                    fragment = myAddedFragment;
                    break;
                case 1:
                    addedMeFragment = (FollowerFragment) Fragment.instantiate(getContext(), FollowerFragment.class.getName());
                    addedMeFragment.setPageName("More_카카오뮤직친구관리_나를추가한");
                    fragment = addedMeFragment;
                    break;
                case 2:
                    kakaoFriendFragment = (KakaoFriendFragment) Fragment.instantiate(getContext(), KakaoFriendFragment.class.getName());
                    kakaoFriendFragment.setPageName("More_카카오뮤직친구관리_카카오친구");
                    fragment = kakaoFriendFragment;
                    break;
            }
            return fragment;
        }
    }
}
