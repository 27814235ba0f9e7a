/*
 * Connects BoardDetailViewHolder to its inflated layout. The constructor looks up each required
 * view in the source and assigns it to the holder's fields, and wires the "more" view to
 * onClickMore through a debouncing listener. unbind reverses this once by clearing the fields and
 * the listener, and a second call throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;

public class BoardDetailViewHolder_ViewBinding implements Unbinder {
  public BoardDetailViewHolder target;

  public View moreView;

  public BoardDetailViewHolder_ViewBinding(final BoardDetailViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.descText = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descText'", BgmStoryTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    target.musicroomProfileImage = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_image, "field 'musicroomProfileImage'", ProfileCircleLayout.class);
    // moreView is kept so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.more, "method 'onClickMore'");
    moreView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
    // onClickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    BoardDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared, so a later unbind fails the check above.
    this.target = null;

    target.descText = null;
    target.date = null;
    target.memberName = null;
    target.musicroomProfileImage = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
