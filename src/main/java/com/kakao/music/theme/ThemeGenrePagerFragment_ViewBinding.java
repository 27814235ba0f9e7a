/*
 * Binds a fragment's sliding tab strip and view pager with ButterKnife. The constructor lets the
 * parent binding run first, then assigns both fields from the inflated view by id. unbind clears
 * both fields and then lets the parent clear its own.
 */
package com.kakao.music.theme;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;

public class ThemeGenrePagerFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
  public ThemeGenrePagerFragment target;

  public ThemeGenrePagerFragment_ViewBinding(ThemeGenrePagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ThemeGenrePagerFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    super.unbind();
  }
}
