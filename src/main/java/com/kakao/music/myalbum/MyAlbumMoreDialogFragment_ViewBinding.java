/*
 * Connects MyAlbumMoreDialogFragment to its layout. The close view is stored in the fragment's
 * field, and the close, edit and delete views get click listeners that call onClickClose,
 * onClickEdit and onClickDelete. The three views are also kept here so unbind can detach their
 * listeners.
 */
package com.kakao.music.myalbum;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MyAlbumMoreDialogFragment_ViewBinding implements Unbinder {
  public MyAlbumMoreDialogFragment target;

  public View closeView;
  public View editView;
  public View deleteView;

  public MyAlbumMoreDialogFragment_ViewBinding(final MyAlbumMoreDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClickClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap on delete sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'onClickEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    MyAlbumMoreDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;

    // Listeners are removed as well as fields nulled, so the views no longer hold a reference back
    // to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
