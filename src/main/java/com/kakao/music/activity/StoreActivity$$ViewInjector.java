/*
 * Copies eight views from a source object into the view fields of a StoreActivity, and clears them
 * again. inject asks the finder for each required id in turn, casts the result to the field's
 * declared type and assigns it. It throws IllegalStateException at the first id that yields null,
 * so fields assigned before that point stay set. reset nulls the same eight fields so the activity
 * no longer holds its views.
 */
package com.kakao.music.activity;

import android.view.View;

import butterknife.ButterKnife;

public class StoreActivity$$ViewInjector {
    /**
     * Every id here is required: a null view aborts the whole injection with a message naming the
     * id and the field, and a view of the wrong class fails at the cast with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static void inject(ButterKnife.Finder finder, final com.kakao.music.activity.StoreActivity target, Object source) {
        View view;
        view = finder.a(source, 2131099851);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099851' for field 'mBtnCheck' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnCheck = (com.kakao.music.view.ActionIconTextView) view;
        view = finder.a(source, 2131099848);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099848' for field 'mBtnUp' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnUp = (android.widget.ImageView) view;
        view = finder.a(source, 2131099841);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099841' for field 'mIndicator' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mIndicator = (com.kakao.music.view.PagerSlidingTabStrip) view;
        view = finder.a(source, 2131099852);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099852' for field 'mLineSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mLineSearch = (android.widget.ImageView) view;
        view = finder.a(source, 2131099850);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099850' for field 'mLineCheck' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mLineCheck = (android.widget.ImageView) view;
        view = finder.a(source, 2131099842);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099842' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mPager = (com.kakao.music.view.BlockSwipeViewPager) view;
        view = finder.a(source, 2131099847);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099847' for field 'mBtnSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnSearch = (com.kakao.music.view.ActionIconTextView) view;
        view = finder.a(source, 2131099853);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099853' for field 'mGuide' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mGuide = (android.widget.RelativeLayout) view;
    }

    /**
     * Clears exactly the fields that inject assigns, leaving the activity's other state untouched.
     */
    public static void reset(com.kakao.music.activity.StoreActivity target) {
        target.mBtnCheck = null;
        target.mBtnUp = null;
        target.mIndicator = null;
        target.mLineSearch = null;
        target.mLineCheck = null;
        target.mPager = null;
        target.mBtnSearch = null;
        target.mGuide = null;
    }
}
