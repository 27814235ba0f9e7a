/*
 * Binds the listLayout field of DetailSongListFragment to the list_layout view after the
 * superclass binding. unbind clears the field and then releases the superclass bindings.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;

public class DetailSongListFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
  public DetailSongListFragment target;

  public DetailSongListFragment_ViewBinding(DetailSongListFragment target, View source) {
    super(target, source);
    this.target = target;

    // The required lookup fails at bind time when list_layout is missing or is not a
    // RelativeLayout.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DetailSongListFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;

    super.unbind();
  }
}
