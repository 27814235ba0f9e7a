/*
 * Forwards done-button taps to AgreeActivity.onClickButtonAgree, and ButterKnife's debouncing base
 * drops rapid repeat taps.
 */
package com.kakao.music.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoneClickListener extends DebouncingOnClickListener {
    public final AgreeActivity activity;

    public DoneClickListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickButtonAgree(view);
    }
}
