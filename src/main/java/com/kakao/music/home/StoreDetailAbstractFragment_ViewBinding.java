/*
 * Extends the comment fragment's binding with three views of StoreDetailAbstractFragment. The
 * constructor lets the parent bind its views first and then binds the app bar, its divider and the
 * parallax wrapper; unbind clears these three fields before delegating to the parent's unbind.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.CustomAppBarLayout;
import com.kakao.music.common.layout.ParallaxRelativeWrapper;

public class StoreDetailAbstractFragment_ViewBinding extends CommentAbstractFragment_ViewBinding {
  public StoreDetailAbstractFragment target;

  public StoreDetailAbstractFragment_ViewBinding(StoreDetailAbstractFragment target, View source) {
    // Runs first so that the parent's views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    target.appBarDividerView = Utils.findRequiredView(source, R.id.view_actionbar_divider, "field 'appBarDividerView'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", CustomAppBarLayout.class);
    target.parallaxRelativeWrapper = Utils.findRequiredViewAsType(source, R.id.parallaxWrapper, "field 'parallaxRelativeWrapper'", ParallaxRelativeWrapper.class);
  }

  @Override
  public void unbind() {
    StoreDetailAbstractFragment target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarDividerView = null;
    target.appBarLayout = null;
    target.parallaxRelativeWrapper = null;

    // Called last, so this class clears its own fields before the parent unbinds.
    super.unbind();
  }
}
