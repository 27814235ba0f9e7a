/*
 * Connects ListenHistoryFragment's list and root view fields to the inflated layout, and clears
 * them on unbind.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ListenHistoryFragment_ViewBinding implements Unbinder {
  public ListenHistoryFragment target;

  /**
   * Both lookups throw if their id is absent, and the list lookup also throws if the view is not a
   * ListView.
   */
  public ListenHistoryFragment_ViewBinding(ListenHistoryFragment target, View source) {
    this.target = target;

    target.historyListView = Utils.findRequiredViewAsType(source, R.id.history_list_view, "field 'historyListView'", ListView.class);
    target.fragmentRootView = Utils.findRequiredView(source, R.id.fragment_root, "field 'fragmentRootView'");
  }

  @Override
  public void unbind() {
    ListenHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a repeated unbind throw.
    this.target = null;

    target.historyListView = null;
    target.fragmentRootView = null;
  }
}
