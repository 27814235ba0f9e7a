/*
 * Looks up the three views that ActionItemViewHolder needs by id in the source view and assigns
 * them to the holder's fields. unbind clears those fields and the target reference.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ActionItemViewHolder_ViewBinding implements Unbinder {
  public ActionItemViewHolder target;

  public ActionItemViewHolder_ViewBinding(ActionItemViewHolder target, View source) {
    this.target = target;

    // Each Butter Knife lookup fails with a message naming the field if the layout lacks the id.
    // The typed lookups also fail if the view has a different class.
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.txt_home_item_title, "field 'actionTextView'", TextView.class);
    target.topPaddingView = Utils.findRequiredView(source, R.id.view_padding_top, "field 'topPaddingView'");
    target.loadingProgressbar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActionItemViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call ends here with an exception instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionTextView = null;
    target.topPaddingView = null;
    target.loadingProgressbar = null;
  }
}
