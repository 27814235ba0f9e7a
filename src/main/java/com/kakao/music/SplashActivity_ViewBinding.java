/*
 * Connects SplashActivity's five view fields to their views by id and clears them again in unbind;
 * each lookup fails when its view is missing.
 */
package com.kakao.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  /**
   * With no source view given, the lookups search the window's decor view.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.migrationLayout = Utils.findRequiredViewAsType(source, R.id.migration_layout, "field 'migrationLayout'", RelativeLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    target.fullContainer = Utils.findRequiredViewAsType(source, R.id.fragment_full_container, "field 'fullContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash = null;
    target.progressbar = null;
    target.migrationLayout = null;
    target.loginLayout = null;
    target.fullContainer = null;
  }
}
