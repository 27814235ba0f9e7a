/*
 * View binding for Top100PagerFragment: the constructor finds the tab strip and the pager in the
 * source view and assigns them to the fragment. unbind clears them and the held target before the
 * parent clears its own bindings.
 */
package com.kakao.music.store;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.widget.SlidingTabLayout;

public class Top100PagerFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
  public Top100PagerFragment target;

  public Top100PagerFragment_ViewBinding(Top100PagerFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type; the string names
    // the field in that error.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Top100PagerFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    super.unbind();
  }
}
