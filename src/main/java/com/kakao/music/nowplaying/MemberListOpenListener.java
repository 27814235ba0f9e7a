/*
 * Reveals the fragment's full member list by fading in memberListLayout over 200 milliseconds when
 * the attached view, the overflow count label, is clicked.
 */
package com.kakao.music.nowplaying;

import android.view.View;

import com.kakao.music.util.ViewAnimationHelper;

public final class MemberListOpenListener implements View.OnClickListener {
    public final NowPlayingFragment fragment;

    public MemberListOpenListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ViewAnimationHelper.fadeInAnimation(fragment.memberListLayout, 200);
    }
}
