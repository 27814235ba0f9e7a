/*
 * Looks up the three views of AlbumIntroduceViewHolder by id in the source view and assigns them
 * to its fields. unbind clears them again and drops the reference to the holder.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class AlbumIntroduceViewHolder_ViewBinding implements Unbinder {
  public AlbumIntroduceViewHolder target;

  public AlbumIntroduceViewHolder_ViewBinding(AlbumIntroduceViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view whose class does not match, fails here with a message naming the
    // field.
    target.descText = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descText'", TextView.class);
    target.descMoreText = Utils.findRequiredViewAsType(source, R.id.txt_desc_more, "field 'descMoreText'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumIntroduceViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descText = null;
    target.descMoreText = null;
    target.commentLayout = null;
  }
}
