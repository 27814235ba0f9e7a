/*
 * Binds the profile-image dialog's views. It fills the image, the story-link button and the root
 * container fields, and routes taps on the story link and on the close button to the dialog's
 * handlers. The close button is bound only as a listener and gets no field.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class MusicroomImageViewDialogFragment$$ViewInjector<T extends MusicroomImageViewDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.musicroom_profile_image, "field 'musicroomProfileImage'");
    target.musicroomProfileImage = finder.castView(view, R.id.musicroom_profile_image, "field 'musicroomProfileImage'");
    // This single lookup both stores the view in openKakaostory and attaches the click handler,
    // which receives the tapped view.
    view = finder.findRequiredView(source, R.id.open_kakaostory, "field 'openKakaostory' and method 'onClickOpenKakaostory'");
    target.openKakaostory = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickOpenKakaostory(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_dialog_root, "field 'imageDialogRoot'");
    target.imageDialogRoot = view;
    view = finder.findRequiredView(source, R.id.profile_image_close, "method 'onClickProfileImageClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickProfileImageClose(p0);
        }
      });
  }

  /**
   * Only the three field bindings are nulled. The click listeners stay on views that are released
   * along with the layout.
   */
  @Override public void reset(T target) {
    target.musicroomProfileImage = null;
    target.openKakaostory = null;
    target.imageDialogRoot = null;
  }
}
