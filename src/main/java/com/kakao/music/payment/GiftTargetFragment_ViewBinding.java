/*
 * Connects GiftTargetFragment's view fields to views found by id in a layout, and clears them
 * again on unbind. Construction must happen before any of these fields is used. Unbind may run
 * only once: a second call throws because target has already been nulled. Every lookup is
 * required, so a layout missing any of the seven ids fails at binding time, not later through a
 * null field.
 */
package com.kakao.music.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class GiftTargetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as its already-cleared
   * marker.
   */
  public GiftTargetFragment target;

  public GiftTargetFragment_ViewBinding(GiftTargetFragment target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'", ListView.class);
    target.targetFriendLayout = Utils.findRequiredViewAsType(source, R.id.target_friend_layout, "field 'targetFriendLayout'", ViewGroup.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", ActionBarCustomLayout.class);
    target.searchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchListLayout'", LinearLayout.class);
    // Stored as a plain View; unlike the other lookups, no type check is made.
    target.targetFriendScrollView = Utils.findRequiredView(source, R.id.target_friend_scroll_view, "field 'targetFriendScrollView'");
  }

  @Override
  public void unbind() {
    GiftTargetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the exception above instead of
    // clearing the fields again.
    this.target = null;

    target.editSearch = null;
    target.listView = null;
    target.searchListView = null;
    target.targetFriendLayout = null;
    target.headerLayout = null;
    target.searchListLayout = null;
    target.targetFriendScrollView = null;
  }
}
