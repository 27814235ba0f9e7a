/*
 * Connects IntroGuideFragment's view fields to their views in the inflated layout, and clears them
 * again on unbind.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;

public class IntroGuideFragment_ViewBinding implements Unbinder {
  public IntroGuideFragment target;

  /**
   * Each required lookup throws if the id is absent from source or the view has the wrong type, so
   * a layout mismatch shows up at bind time.
   */
  public IntroGuideFragment_ViewBinding(IntroGuideFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", BaseViewPager.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
    target.startTxt = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'startTxt'", TextView.class);
    target.indicatorLayout = Utils.findRequiredView(source, R.id.layout_indicator, "field 'indicatorLayout'");
    target.imgNext = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext'");
  }

  @Override
  public void unbind() {
    // Nulling the stored target first makes a second unbind throw instead of clearing the fields
    // twice.
    IntroGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleTxt = null;
    target.descriptionTxt = null;
    target.startTxt = null;
    target.indicatorLayout = null;
    target.imgNext = null;
  }
}
