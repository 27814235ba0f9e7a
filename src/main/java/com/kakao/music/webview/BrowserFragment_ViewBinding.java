/*
 * Binds the three required views of BrowserFragment by id with type checks. unbind clears them and
 * may run only once; a repeat call throws. No click handlers are wired here, so no views need to
 * be kept for unbinding.
 */
package com.kakao.music.webview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class BrowserFragment_ViewBinding implements Unbinder {
  public BrowserFragment target;

  public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its type; the quoted text names the
    // field in any error it raises.
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", RelativeLayout.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a second unbind hits the guard above.
    this.target = null;

    target.webviewContainer = null;
    target.actionBarCustomLayout = null;
    target.loadingProgressBar = null;
  }
}
