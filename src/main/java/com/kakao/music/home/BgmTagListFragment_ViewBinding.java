/*
 * Binds BgmTagListFragment's list_view to its listView field on construction and nulls the field
 * on unbind; because target is cleared on the first unbind, a second unbind throws
 * IllegalStateException.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class BgmTagListFragment_ViewBinding implements Unbinder {
  public BgmTagListFragment target;

  public BgmTagListFragment_ViewBinding(BgmTagListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BgmTagListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
