/*
 * Binds the gift success dialog's required header action bar into its field and clears it on
 * unbind, which may run only once.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class GiftSuccessDialogFragment_ViewBinding implements Unbinder {
  public GiftSuccessDialogFragment target;

  public GiftSuccessDialogFragment_ViewBinding(GiftSuccessDialogFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    GiftSuccessDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
