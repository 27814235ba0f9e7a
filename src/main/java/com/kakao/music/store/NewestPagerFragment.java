package com.kakao.music.store;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.model.dto.NewestTrackDto;
import com.kakao.music.util.ResourceUtils;

import app.image.ApiUrls;
import app.event.EmptyMarkerEpsilonTwo;
import app.event.EventBusHolder;
import app.gift.GiftState;

/**
 * 최신음악 - 신규앨범 & 최신곡 PAGER UI
 */
public class NewestPagerFragment extends AbstractDetailFragment {

    public static final String TAG = "NewestPagerFragment";

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Handler on the creating thread's looper that runs the delayed pager setup; its posts are
     * cleared in onDestroyView.
     */
    private final Handler handler = new Handler();

    public NewestPagerAdapter pagerAdapter;

    public String areaFlag;

    public NewestPagerFragment() {
        // Default flag when no arguments are given.
        areaFlag = "I";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removing pending posts keeps SetupPagerRunnable from touching pager and tabs after their
        // views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the delayed pager setup is posted, so the adapter sees this value.
        if (getArguments() != null) {
            areaFlag = getArguments().getString("areaFlag");
        }
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                MusicActivity ownerActivity = (MusicActivity) getActivity();
                // When the context menu is showing, the event is posted before the activity
                // handles back.
                if (ownerActivity.isShowContextMenu()) {
                    EventBusHolder.getInstance()
                            .post(new EmptyMarkerEpsilonTwo());
                }
                getActivity().onBackPressed();
            }
        });
        tabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);
        tabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));
        // Tabs share the strip width evenly.
        tabs.setDistributeEvenly(true);

        showRightButton();

        // The adapter is attached 200 ms later by SetupPagerRunnable, not here.
        handler.postDelayed(new SetupPagerRunnable(this), 200);

        // In gift mode, the right button shown above is hidden again.
        if (GiftState.getInstance()
                .isGiftMode()) {
            rightButton.setVisibility(View.GONE);
        }
    }

    public class NewestPagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab order fixes getItem: index 0 is albums, index 1 is songs. getCount returns this
         * array's length.
         */
        public final String[] titles = {"앨범", "곡"};

        public NewestPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return NewestAlbumlistFragment.newInstance(areaFlag);
                case 1:
                    // Song URL is ApiUrls.API_NEWEST_SONG with the flag formatted in.
                    final String API_URL = String.format(ApiUrls.API_NEWEST_SONG, areaFlag);
                    return NewestSonglistFragment.newInstance(API_URL, NewestTrackDto.class, true, areaFlag);
            }
            // Any other position gets null; getCount limits the pager to positions 0 and 1.
            return null;
        }
    }

    @Override
    public final String getPageTitle2() {
        return "최신 음악";
    }
}
