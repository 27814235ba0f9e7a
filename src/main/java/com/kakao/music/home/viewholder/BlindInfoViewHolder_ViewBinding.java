/*
 * Binds the link and text views of a BlindInfoViewHolder to its inflated row, and nulls them on
 * unbind, which may run only once.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class BlindInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null.
   */
  public BlindInfoViewHolder target;

  public BlindInfoViewHolder_ViewBinding(BlindInfoViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing from source or is not a TextView.
    target.blindLink = Utils.findRequiredViewAsType(source, R.id.blind_link, "field 'blindLink'", TextView.class);
    target.blindText = Utils.findRequiredViewAsType(source, R.id.blind_text, "field 'blindText'", TextView.class);
  }

  @Override
  public void unbind() {
    BlindInfoViewHolder target = this.target;
    // A second unbind throws because the target was already cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blindLink = null;
    target.blindText = null;
  }
}
