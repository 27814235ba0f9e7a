/*
 * Binds the two link TextViews of a BizInfoViewHolder to views in its inflated row, and nulls them
 * on unbind, which may run only once.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class BizInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null after unbind.
   */
  public BizInfoViewHolder target;

  public BizInfoViewHolder_ViewBinding(BizInfoViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing from source or is not a TextView.
    target.companyInfo = Utils.findRequiredViewAsType(source, R.id.text_companyInfo, "field 'companyInfo'", TextView.class);
    target.personalInfo = Utils.findRequiredViewAsType(source, R.id.text_personalInfo, "field 'personalInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BizInfoViewHolder target = this.target;
    // Clearing the target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyInfo = null;
    target.personalInfo = null;
  }
}
