/*
 * Binds the fragment's root view and list view from the inflated layout by id when constructed.
 * unbind clears both fields and its own reference to the fragment.
 */
package com.kakao.music.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.widget.NestedListView;

public class SearchObjectListFragment_ViewBinding implements Unbinder {
  public SearchObjectListFragment target;

  public SearchObjectListFragment_ViewBinding(SearchObjectListFragment target, View source) {
    this.target = target;

    target.fragmentRootView = Utils.findRequiredView(source, R.id.fragment_root, "field 'fragmentRootView'");
    target.objectListView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'objectListView'", NestedListView.class);
  }

  @Override
  public void unbind() {
    SearchObjectListFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRootView = null;
    target.objectListView = null;
  }
}
