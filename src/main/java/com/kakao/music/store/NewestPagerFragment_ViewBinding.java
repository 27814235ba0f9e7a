/*
 * Binds the tab strip and pager into NewestPagerFragment on top of the base detail bindings. On
 * unbind it clears them before handing off to the base class, and a second unbind throws.
 */
package com.kakao.music.store;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;

public class NewestPagerFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
  public NewestPagerFragment target;

  public NewestPagerFragment_ViewBinding(NewestPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or a wrong type throws during binding.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewestPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    super.unbind();
  }
}
