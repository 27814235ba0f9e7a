/*
 * Binds the fragment's list and edit text row views from an inflated layout and wires click
 * listeners to the two clickable views, then undoes all of it in unbind.
 */
package com.kakao.music.myalbum;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MyAlbumAddDialogFragment_ViewBinding implements Unbinder {
  public MyAlbumAddDialogFragment target;

  public View view2131296762;

  public View view2131296630;

  public MyAlbumAddDialogFragment_ViewBinding(final MyAlbumAddDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id.
    target.songListView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'songListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.edit_text_layout, "field 'editTextLayout' and method 'onClickAdd'");
    target.editTextLayout = view;
    view2131296762 = view;
    view.setOnClickListener(new AddClickListener(target));
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
    view2131296630 = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  @Override
  public void unbind() {
    MyAlbumAddDialogFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songListView = null;
    target.editTextLayout = null;

    // Listeners are removed so the views no longer reference the fragment.
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
  }
}
