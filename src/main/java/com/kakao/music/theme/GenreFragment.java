/*
 * Hosts a one-page ViewPager whose single page is a ThemeGenreListFragment for "genre". onCreate
 * reads the starting page index from the arguments. onViewCreated shows the right button, then
 * posts a task that runs 200 ms later, builds the adapter from the child fragment manager and
 * attaches it to the pager. The shared Handler ties the lifecycle together: onDestroyView drops
 * any pending task, so the setup never runs against a view that no longer exists. In gift mode the
 * right button is hidden again.
 */
package com.kakao.music.theme;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

import theme.ThemeGenreListFragment;
import app.gift.GiftState;

public class GenreFragment extends AbstractDetailFragment {
    public static final String TAG = "GenreFragment";
    /**
     * Page the pager opens on; stays 0 when there are no arguments or the key is absent.
     */
    public int currentItemIndex;
    public PagerAdapter pagerAdapter;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Bound to the looper of the thread that builds the fragment; the delayed pager setup is
     * posted here so that onDestroyView can cancel it.
     */
    private final Handler handler = new Handler();

    public class PagerAdapter extends FragmentPagerAdapter {
        public final String[] titles = new String[]{"장르"};

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public Fragment getItem(int index) {
            // Any index but 0 gives null; because getCount reports one title, the pager never asks
            // for another index.
            if (index != 0) {
                return null;
            }
            return ThemeGenreListFragment.newInstance("genre");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }
    }

    @Override
    public final String getPageViewName() {
        return "Store_장르음악";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sub_title_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.currentItemIndex = getArguments().getInt("currentItemIndex", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showRightButton();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pagerAdapter = new PagerAdapter(getChildFragmentManager());
                // With one page this evaluates to 0, and ViewPager raises any limit below 1 to its
                // default of 1.
                pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
                pager.setAdapter(pagerAdapter);
                pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));
                pager.setPageMarginDrawable(R.color.tab_background);
                // ViewPager clamps out-of-range indexes, so an argument of 3 opens page 0, the
                // only page.
                pager.setCurrentItem(currentItemIndex);
            }
        }, 200);
        // Checked after showRightButton so that gift mode overrides it; this runs immediately, not
        // inside the delayed task.
        if (GiftState.getInstance().isGiftMode()) {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every callback and message on this handler, so a setup still
        // waiting on its 200 ms delay is dropped instead of touching the pager after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final String getPageTitle2() {
        return "장르 음악";
    }
}
