/*
 * Looks up the five views BgmTagFragment marks for binding and assigns them to its fields. Each
 * lookup throws if the id is missing, or if a typed lookup finds another class. unbind clears the
 * fields once and throws on a second call.
 */
package com.kakao.music.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BgmTagContainer;
import com.kakao.music.common.widget.SlidingTabLayout;

public class BgmTagFragment_ViewBinding implements Unbinder {
  public BgmTagFragment target;

  public BgmTagFragment_ViewBinding(BgmTagFragment target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", ActionBarCustomLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.bgmTag = Utils.findRequiredViewAsType(source, R.id.bgm_tag, "field 'bgmTag'", BgmTagContainer.class);
    target.tagLayout = Utils.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
  }

  @Override
  public void unbind() {
    // Copying target to a local lets this.target be nulled first, so a repeated unbind fails at
    // the check below.
    BgmTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLayout = null;
    target.tabs = null;
    target.pager = null;
    target.bgmTag = null;
    target.tagLayout = null;
  }
}
