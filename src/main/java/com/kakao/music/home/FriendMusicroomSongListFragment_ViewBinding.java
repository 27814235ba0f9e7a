/*
 * Binds the actionBarCustomLayout field of FriendMusicroomSongListFragment to the
 * layout_header_actionbar view after the superclass binding. unbind clears that field and then
 * releases the superclass bindings.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class FriendMusicroomSongListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public FriendMusicroomSongListFragment target;

  public FriendMusicroomSongListFragment_ViewBinding(FriendMusicroomSongListFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Binding fails here when layout_header_actionbar is missing or is not an
    // ActionBarCustomLayout.
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    FriendMusicroomSongListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind throw IllegalStateException instead of clearing the
    // fields twice.
    this.target = null;

    target.actionBarCustomLayout = null;

    super.unbind();
  }
}
