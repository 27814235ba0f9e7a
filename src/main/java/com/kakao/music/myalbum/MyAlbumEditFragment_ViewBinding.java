/*
 * Connects MyAlbumEditFragment's annotated fields and click handler to views in the inflated
 * layout. The constructor looks up the header, the edit text and the reset button, and routes
 * reset clicks to onClickResetComment through a debouncing listener. unbind reverses this, nulling
 * the fragment's view fields and detaching the listener.
 */
package com.kakao.music.myalbum;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MyAlbumEditFragment_ViewBinding implements Unbinder {
  public MyAlbumEditFragment target;

  public View resetCommentView;

  public MyAlbumEditFragment_ViewBinding(final MyAlbumEditFragment target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // Lookup is required, so a layout without reset_comment makes binding fail here instead of
    // leaving a silent null.
    view = Utils.findRequiredView(source, R.id.reset_comment, "method 'onClickResetComment'");
    resetCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetComment();
      }
    });
  }

  @Override
  public void unbind() {
    MyAlbumEditFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.editText = null;

    resetCommentView.setOnClickListener(null);
    resetCommentView = null;
  }
}
