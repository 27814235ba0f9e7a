/*
 * Connects ProfileImageViewDialogFragment to its layout: finds each required view by id, assigns
 * the fragment's fields, and installs DebouncingOnClickListeners that forward clicks to the
 * matching @OnClick methods. The view2131297559-style fields keep the clickable views so that
 * unbind can remove their listeners and drop every reference.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.PinchImageView;

public class ProfileImageViewDialogFragment_ViewBinding implements Unbinder {
  public ProfileImageViewDialogFragment target;

  /**
   * Holds the story button so unbind can clear its listener.
   */
  public View view2131297559;

  public View view2131297560;

  public View view2131297701;

  public ProfileImageViewDialogFragment_ViewBinding(final ProfileImageViewDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open_kakaostory, "field 'openKakaostory' and method 'onClickOpenKakaostory'");
    target.openKakaostory = view;
    view2131297559 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenKakaostory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_profile_edit, "field 'openProfileEdit' and method 'onClickOpenProfileEdit'");
    target.openProfileEdit = view;
    view2131297560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenProfileEdit(p0);
      }
    });
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", PinchImageView.class);
    // The close button has no field in the fragment, so only its listener is installed and the
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.profile_image_close, "method 'onClickProfileImageClose'");
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileImageClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileImageViewDialogFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openKakaostory = null;
    target.openProfileEdit = null;
    target.profileImage = null;

    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
  }
}
