/*
 * Assigns the holder's description text view from the inflated layout and clears it on unbind. A
 * second unbind throws because target is already null.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class TextItemViewHolder_ViewBinding implements Unbinder {
  public TextItemViewHolder target;

  public TextItemViewHolder_ViewBinding(TextItemViewHolder target, View source) {
    this.target = target;

    // Fails when txt_description is missing from the layout or is not a TextView.
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    TextItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTxt = null;
  }
}
