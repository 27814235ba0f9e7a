/*
 * Binds MyAlbumListFragment's four annotated view fields to views found in the inflated layout,
 * and clears them again on unbind. Each lookup is required, so a missing id fails at bind time
 * with the field name in the message. headerView, editButton and adapter are not bound here; the
 * fragment sets them itself.
 */
package com.kakao.music.myalbum;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MyAlbumListFragment_ViewBinding implements Unbinder {
  public MyAlbumListFragment target;

  public MyAlbumListFragment_ViewBinding(MyAlbumListFragment target, View source) {
    this.target = target;

    target.songListView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'songListView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'emptyTxt'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    MyAlbumListFragment target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songListView = null;
    target.emptyView = null;
    target.emptyTxt = null;
    target.header = null;
  }
}
