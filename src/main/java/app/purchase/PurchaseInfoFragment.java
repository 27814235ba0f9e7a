/*
 * Shows a screen with three swipeable tabs, for vouchers in use, stored vouchers and purchase
 * history, under a titled action bar with a back button. onCreateView inflates the binding, and
 * onViewCreated then configures the tab strip, builds the PagerAdapter and links the strip to the
 * ViewPager. Every read of binding or pagerAdapter throws if it happens before that setup, so the
 * order matters: view creation first, then adapter creation, then any use of the pager. The
 * adapter and the page-change listener use the same page-name strings, so the name set on a
 * created page matches the name logged when that tab is selected.
 */
package app.purchase;

import listener.TokenCompleteListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.ui.binding.SubTitleTabPagerBinding;

import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;
import com.kakao.music.util.ResourceUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseInfoFragment extends BaseFragment {

    /**
     * Holds no members; it exists only as a static instance.
     */
    public static final Companion Companion = new Companion(null);
    public static String TAG = "PurchaseInfoFragment";

    /**
     * Set in onCreateView and read on every configuration step in onViewCreated.
     */
    public SubTitleTabPagerBinding binding;

    /**
     * Stays null until onViewCreated calls setPagerAdapter; reading it earlier through
     * getPagerAdapter throws.
     */
    public PagerAdapter pagerAdapter;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates from the activity's inflater rather than the inflater parameter, with no parent
        // container.
        this.binding = SubTitleTabPagerBinding.inflate(LayoutInflater.from(requireActivity()));
        SubTitleTabPagerBinding subTitleTabPagerBinding = this.binding;
        if (subTitleTabPagerBinding == null) {
            // Throws, so the code after this check never runs with a null binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            subTitleTabPagerBinding = null;
        }
        RelativeLayout root = subTitleTabPagerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        SubTitleTabPagerBinding subTitleTabPagerBinding = this.binding;
        if (subTitleTabPagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            subTitleTabPagerBinding = null;
        }
        subTitleTabPagerBinding.headerActionbar.setTitle("사용중인 상품");

        SubTitleTabPagerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The back press goes to a TokenCompleteListener built with this fragment and the number
        // 3.
        binding.headerActionbar.setOnClickBack(new TokenCompleteListener(this, 3));

        SubTitleTabPagerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // Each tab is inflated from tab_main_default, and its label is placed in the view with id
        // android.R.id.text1.
        binding2.slidingTabs.setCustomTabView(R.layout.tab_main_default, android.R.id.text1);

        SubTitleTabPagerBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.slidingTabs.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.tab_selected_underline_color));

        SubTitleTabPagerBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        // Gives each of the three tabs an equal share of the strip's width.
        binding4.slidingTabs.setDistributeEvenly(true);


        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // Uses the child fragment manager, so the page fragments belong to this fragment and not
        // to the activity.
        setPagerAdapter(new PagerAdapter(childFragmentManager));

        SubTitleTabPagerBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        // With 3 titles this sets a limit of 2, which keeps all three pages alive while any one is
        // shown. Adding a title raises the limit to match.
        binding5.pager.setOffscreenPageLimit(getPagerAdapter().getCount() - 1);

        SubTitleTabPagerBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.pager.setAdapter(getPagerAdapter());

        SubTitleTabPagerBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        binding7.pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.viewpager_margin));

        SubTitleTabPagerBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        // The page margin is filled with a color resource, passed where a drawable resource id is
        // expected.
        binding8.pager.setPageMarginDrawable(R.color.tab_background);

        SubTitleTabPagerBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding9 = null;
        }
        // Logs a page view when a tab becomes selected. Positions 0, 1 and 2 map to the same names
        // that getItem gives those pages, and any other position logs nothing.
        binding9.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    addPageView("More_사용중인 상품_사용중");
                } else if (position == 1) {
                    addPageView("More_사용중인 상품_보관함");
                } else if (position != 2) {
                } else {
                    addPageView("More_사용중인 상품_구매내역");
                }
            }
        });

        SubTitleTabPagerBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        SlidingTabLayout slidingTabLayout = binding10.slidingTabs;
        SubTitleTabPagerBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding11 = null;
        }
        // Linking must follow setAdapter, because the sliding tab layout builds its tabs from the
        // pager's adapter.
        slidingTabLayout.setViewPager(binding11.pager);
        SubTitleTabPagerBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding12 = null;
        }
        // Opens on the first tab, the vouchers currently in use.
        binding12.pager.setCurrentItem(0);


    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_title_tab_pager;
    }

    /**
     * Either returns the adapter or throws if setPagerAdapter has not run yet, so onViewCreated
     * sets it before the first call.
     */
    public final PagerAdapter getPagerAdapter() {
        PagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            return pagerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        return null;
    }


    /**
     * Rejects null, so once the adapter is set it stays non-null.
     */
    public final void setPagerAdapter(PagerAdapter pagerAdapter) {
        Intrinsics.checkNotNullParameter(pagerAdapter, "<set-?>");
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    public static final class PagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixes both the tab labels and the page count. Index 0 is in use, 1 is storage and 2 is
         * history.
         */
        public final String[] titles = {"사용중", "보관함", "구매내역"};

        public PagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            Intrinsics.checkNotNullParameter(supportFragmentManager, "fragmentManager");

        }
        @Override
        public int getCount() {
            // Always 3 with the current titles.
            return this.titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment for each requested position and tags it with its page name.
            // Position 1, for example, yields a PurchaseStorageFragment named for the storage tab.
            if (position == 0) {
                BaseFragment activationVoucherFragment = new ActivationVoucherFragment();
                activationVoucherFragment.setPageName("More_사용중인 상품_사용중");
                return activationVoucherFragment;
            } else if (position == 1) {
                BaseFragment purchaseStorageFragment = new PurchaseStorageFragment();
                purchaseStorageFragment.setPageName("More_사용중인 상품_보관함");
                return purchaseStorageFragment;
            } else if (position != 2) {
                // Reached only for positions outside 0 to 2, which getCount keeps the pager from
                // requesting. The fragment returned here gets no page name.
                return new ActivationVoucherFragment();
            } else {
                BaseFragment voucherHistoryFragment = new VoucherHistoryFragment();
                voucherHistoryFragment.setPageName("More_사용중인 상품_구매내역");
                return voucherHistoryFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly, so a position outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            return this.titles[position];
        }
    }
}
