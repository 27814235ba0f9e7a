/*
 * Binds the views of the edit layout to the fragment's fields, and sends clicks on the edit action
 * view to onClickAllCheck through a debouncing listener. A missing or mistyped view fails during
 * construction. unbind clears every bound field and the click listener, and a second call throws
 * because the target is already gone.
 */
package com.kakao.music.myalbum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MyAlbumSongListEditFragment_ViewBinding implements Unbinder {
  public MyAlbumSongListEditFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment field is nulled.
   */
  public View editActionView;

  public MyAlbumSongListEditFragment_ViewBinding(final MyAlbumSongListEditFragment target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
    target.songListView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'songListView'", DragSortListView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_action, "field 'editAction' and method 'onClickAllCheck'");
    target.editAction = Utils.castView(view, R.id.edit_action, "field 'editAction'", TextView.class);
    editActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllCheck();
      }
    });
    target.topText = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'topText'", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.to_bottom, "field 'bottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAlbumSongListEditFragment target = this.target;
    // A cleared target marks bindings already released; unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.songListView = null;
    target.totalCount = null;
    target.editAction = null;
    target.topText = null;
    target.bottomText = null;

    editActionView.setOnClickListener(null);
    editActionView = null;
  }
}
