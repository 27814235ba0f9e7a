/*
 * Binds the album song-edit fragment's views from its inflated layout and wires the edit action's
 * click to onClickAllCheck. The constructor fills the target's fields by resource id and fails if
 * a required view is missing or has the wrong type. It also keeps the edit action view so that
 * unbind can detach its listener later. unbind clears everything and may run only once per
 * binding.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomAlbumEditSongFragment_ViewBinding implements Unbinder {
  public MusicroomAlbumEditSongFragment target;

  public View editActionView;

  public MusicroomAlbumEditSongFragment_ViewBinding(final MusicroomAlbumEditSongFragment target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.songListView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'songListView'", DragSortListView.class);
    target.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.edit_action, "field 'editAction' and method 'onClickAllCheck'");
    target.editAction = Utils.castView(view, R.id.edit_action, "field 'editAction'", TextView.class);
    // Kept apart from target.editAction because unbind nulls that field but still needs the view
    // to remove its listener.
    editActionView = view;
    view.setOnClickListener(new AllCheckClickListener(target));
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.topText = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'topText'", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.to_bottom, "field 'bottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicroomAlbumEditSongFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.rootView = null;
    target.songListView = null;
    target.layoutHeader = null;
    target.editAction = null;
    target.totalCount = null;
    target.topText = null;
    target.bottomText = null;

    // Clearing the listener drops its reference to the fragment.
    editActionView.setOnClickListener(null);
    editActionView = null;
  }
}
