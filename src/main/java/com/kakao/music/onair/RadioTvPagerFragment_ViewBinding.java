/*
 * Binds the fragment's tab strip and pager after the base class binding. On unbind, it clears them
 * first and then lets the base class clear its own fields.
 */
package com.kakao.music.onair;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;

public class RadioTvPagerFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
    public RadioTvPagerFragment target;

    public RadioTvPagerFragment_ViewBinding(RadioTvPagerFragment target, View source) {
        super(target, source);

        this.target = target;

        // This throws if sliding_tabs is missing or is not a SlidingTabLayout.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RadioTvPagerFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.pager = null;

        // The base class fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
