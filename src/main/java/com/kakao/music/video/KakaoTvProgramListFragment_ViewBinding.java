/*
 * Extends the parent binding with the fragment's tab strip and pager, looked up by id after the
 * parent has bound its own views. unbind clears these two fields, then hands off to the parent
 * unbind, and a second call throws IllegalStateException.
 */
package com.kakao.music.video;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;

public class KakaoTvProgramListFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
    public KakaoTvProgramListFragment fragment;

    public KakaoTvProgramListFragment_ViewBinding(KakaoTvProgramListFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // Init fragment field

        fragment.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
        fragment.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        KakaoTvProgramListFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.tabs = null;
        fragment.pager = null;

        // Parent views are released last, mirroring the constructor's order in reverse.
        super.unbind();
    }

}
