/*
 * Binds the activity's action bar view and releases it. The one-argument constructor searches the
 * window's decor view, and the view is required, so a layout without it fails at bind time. unbind
 * nulls the field, and a second call throws IllegalStateException.
 */
package com.kakao.music;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.common.layout.ActionBarCustomLayout;

public class KakaoShareBgmListActivity_ViewBinding implements Unbinder {
  public KakaoShareBgmListActivity target;

  public KakaoShareBgmListActivity_ViewBinding(KakaoShareBgmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KakaoShareBgmListActivity_ViewBinding(KakaoShareBgmListActivity target, View source) {
    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    KakaoShareBgmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;
  }
}
