/*
 * Binds twenty view fields of a MainHeaderView by looking up a fixed id in a source object through
 * a ButterKnife Finder, casting each result to the field's widget type, and clears the same fields
 * again. inject looks up the ids one after another. The first id that is not found throws
 * IllegalStateException, which leaves the earlier fields assigned and the later ones untouched.
 * reset nulls exactly the fields that inject assigns, so a field added to or removed from one
 * method has to be changed in the other as well.
 */
package com.kakao.music.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Has only static methods and no state of its own, so the target's fields are the only thing
 * either method writes.
 */
public class MainHeaderView$$ViewInjector {
    /**
     * Every lookup here is required, because the method has no branch that skips a missing view.
     * The cast after each null check is not checked at compile time. If the id resolves to a view
     * of a different class, the assignment throws ClassCastException instead of the
     * IllegalStateException below.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void inject(Finder finder, com.kakao.music.view.MainHeaderView target, Object source) {
        // One View variable is reused for every lookup, so each null check applies only to the
        // findById call just before it.
        View view;
        view = finder.findById(source, 2131100277);
        if (view == null) {
            // The message names both the id and the field, so a failure can be traced to the field
            // that could not be bound. For example, the message reports id 2131100277 together
            // with mNoFriend.
            throw new IllegalStateException("Required view with id '2131100277' for field 'mNoFriend' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mNoFriend = (android.widget.LinearLayout) view;
        view = finder.findById(source, 2131100262);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100262' for field 'mImgStarLeft' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mImgStarLeft = (android.widget.ImageView) view;
        view = finder.findById(source, 2131100261);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100261' for field 'mBtnStarLeft' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnStarLeft = (android.widget.RelativeLayout) view;
        view = finder.findById(source, 2131100274);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100274' for field 'mChartHListViewContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mChartHListViewContainer = (android.widget.LinearLayout) view;
        view = finder.findById(source, 2131100273);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100273' for field 'mChartHListView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The scrolling row is bound separately from its inner LinearLayout,
        // mChartHListViewContainer, which is the view that MainHeaderView actually fills with
        // chart items.
        target.mChartHListView = (android.widget.HorizontalScrollView) view;
        view = finder.findById(source, 2131100267);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100267' for field 'mTvStarNameRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTvStarNameRight = (android.widget.TextView) view;
        view = finder.findById(source, 2131100275);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100275' for field 'mBtnFavoriteFriend' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnFavoriteFriend = (android.widget.TextView) view;
        view = finder.findById(source, 2131100268);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100268' for field 'mTvStartTotalCntRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTvStartTotalCntRight = (android.widget.TextView) view;
        view = finder.findById(source, 2131100259);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100259' for field 'mBannerTop' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBannerTop = (android.widget.ImageView) view;
        view = finder.findById(source, 2131100272);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100272' for field 'mTvGoToStore' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTvGoToStore = (android.widget.TextView) view;
        view = finder.findById(source, 2131100263);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100263' for field 'mTvStarNameLeft' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTvStarNameLeft = (android.widget.TextView) view;
        view = finder.findById(source, 2131100271);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100271' for field 'mBannerCenter' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBannerCenter = (android.widget.ImageView) view;
        view = finder.findById(source, 2131100260);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100260' for field 'mBtnMoreStar' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnMoreStar = (android.widget.TextView) view;
        view = finder.findById(source, 2131100265);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100265' for field 'mBtnStarRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnStarRight = (android.widget.RelativeLayout) view;
        view = finder.findById(source, 2131100266);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100266' for field 'mImgStarRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mImgStarRight = (android.widget.ImageView) view;
        view = finder.findById(source, 2131100270);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100270' for field 'mBannerContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBannerContainer = (android.widget.LinearLayout) view;
        view = finder.findById(source, 2131100278);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100278' for field 'mLoading' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mLoading = (android.widget.LinearLayout) view;
        view = finder.findById(source, 2131100264);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100264' for field 'mTvStartTotalCntLeft' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTvStartTotalCntLeft = (android.widget.TextView) view;
        view = finder.findById(source, 2131100269);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100269' for field 'mRecommandPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The pager is cast to the support-library ViewPager, so the layout has to declare that
        // class under this id for the cast to succeed.
        target.mRecommandPager = (android.support.v4.view.ViewPager) view;
        view = finder.findById(source, 2131100276);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100276' for field 'mBtnFriend' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnFriend = (android.widget.LinearLayout) view;
    }

    /**
     * Drops the target's references to the bound views. Fields that inject does not assign, such
     * as mStarLeft, mRecommandList or the task fields, keep their values.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void reset(com.kakao.music.view.MainHeaderView target) {
        target.mNoFriend = null;
        target.mImgStarLeft = null;
        target.mBtnStarLeft = null;
        target.mChartHListViewContainer = null;
        target.mChartHListView = null;
        target.mTvStarNameRight = null;
        target.mBtnFavoriteFriend = null;
        target.mTvStartTotalCntRight = null;
        target.mBannerTop = null;
        target.mTvGoToStore = null;
        target.mTvStarNameLeft = null;
        target.mBannerCenter = null;
        target.mBtnMoreStar = null;
        target.mBtnStarRight = null;
        target.mImgStarRight = null;
        target.mBannerContainer = null;
        target.mLoading = null;
        target.mTvStartTotalCntLeft = null;
        target.mRecommandPager = null;
        target.mBtnFriend = null;
    }
}
