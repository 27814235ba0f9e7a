/*
 * Binds the views of the FriendManageFragment layout to that fragment's fields, and later drops
 * those references. inject looks up each id through the given finder in source, casts the view to
 * the field's type and stores it on target. It stops with an IllegalStateException at the first id
 * it cannot find. reset sets the same nine fields back to null. inject must run before the
 * fragment touches any of these fields, and after reset they stay null until the next inject.
 */
package com.kakao.music.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;

public class FriendManageFragment$$ViewInjector {
    /**
     * Fields are filled in the order shown, so when a lookup fails, the fields assigned before it
     * keep their views and the later ones stay as they were. A view found under an id but of a
     * different class fails its cast with a ClassCastException, not with the missing-view message.
     */
    public static void inject(ButterKnife.Finder finder, final com.kakao.music.fragment.FriendManageFragment target, Object source) {
        View view;
        view = finder.a(source, R.id.edit_search);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.edit_search + "' for field 'mEditSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mEditSearch = (EditText) view;
        view = finder.a(source, R.id.tab_favorite_friend);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tab_favorite_friend + "' for field 'mFavoriteFriend' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mFavoriteFriend = (TextView) view;
        view = finder.a(source, R.id.btn_invite);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.btn_invite + "' for field 'mBtnInvite' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnInvite = (LinearLayout) view;
        view = finder.a(source, R.id.actionbar_subtitle);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.actionbar_subtitle + "' for field 'mActionBarSubTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mActionBarSubTitle = (TextView) view;
        view = finder.a(source, R.id.actionbar_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.actionbar_title + "' for field 'mActionBarTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mActionBarTitle = (TextView) view;
        view = finder.a(source, R.id.btn_search_remover);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.btn_search_remover + "' for field 'mBtnSearchRemover' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBtnSearchRemover = (ImageView) view;
        // Uses the platform content id rather than an app id, so the view carrying
        // android.R.id.content inside source must be a PullToRefreshLayout.
        view = finder.a(source, android.R.id.content);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + android.R.id.content + "' for field 'mPullToRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mPullToRefreshLayout = (PullToRefreshLayout) view;
        view = finder.a(source, R.id.text_total);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.text_total + "' for field 'mTotalCnt' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTotalCnt = (TextView) view;
        view = finder.a(source, R.id.tab_friend);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tab_friend + "' for field 'mFriend' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mFriend = (TextView) view;
    }

    /**
     * Writes only nulls to the same nine fields that inject sets, so it is harmless to call even
     * if inject never ran or failed partway.
     */
    public static void reset(com.kakao.music.fragment.FriendManageFragment target) {
        target.mEditSearch = null;
        target.mFavoriteFriend = null;
        target.mBtnInvite = null;
        target.mActionBarSubTitle = null;
        target.mActionBarTitle = null;
        target.mBtnSearchRemover = null;
        target.mPullToRefreshLayout = null;
        target.mTotalCnt = null;
        target.mFriend = null;
    }
}
