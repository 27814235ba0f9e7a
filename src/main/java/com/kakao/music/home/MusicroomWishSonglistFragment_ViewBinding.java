/*
 * Generated binding that extends the base recycler fragment's binding and also assigns the action
 * bar layout. unbind clears this class's field first and then lets the parent clear its own. A
 * second call throws.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomWishSonglistFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public MusicroomWishSonglistFragment target;

  public MusicroomWishSonglistFragment_ViewBinding(MusicroomWishSonglistFragment target,
      View source) {
    // The parent constructor binds the fields declared on BaseRecyclerFragment before this
    // subclass binds its own.
    super(target, source);

    this.target = target;

    // Throws if layout_header_actionbar is missing or is not an ActionBarCustomLayout.
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    MusicroomWishSonglistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;

    // Runs after target has been cleared here, so the parent's own guard decides whether its
    // fields are cleared.
    super.unbind();
  }
}
