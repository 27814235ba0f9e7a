/*
 * Attaches the views of a FriendFolloweeAlbumViewHolder and later detaches them. The constructor
 * looks up each view by id in the source view and assigns it to the holder's field. unbind clears
 * those fields and can run only once per binding.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.VisitListenerView;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class FriendFolloweeAlbumViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a binding already cleared.
   */
  public FriendFolloweeAlbumViewHolder target;

  public FriendFolloweeAlbumViewHolder_ViewBinding(FriendFolloweeAlbumViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than as a later null.
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileImageView'", ProfileCircleLayout.class);
    target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'nickNameTxt'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
    // followView and albumInfoView are kept as plain View, so only their presence is checked, not
    // their type.
    target.followView = Utils.findRequiredView(source, R.id.img_follow, "field 'followView'");
    target.albumPlayImg = Utils.findRequiredViewAsType(source, R.id.img_play_btn, "field 'albumPlayImg'", ImageView.class);
    target.albumActivityImage0 = Utils.findRequiredViewAsType(source, R.id.album_image_0, "field 'albumActivityImage0'", ImageView.class);
    target.albumActivityImage1 = Utils.findRequiredViewAsType(source, R.id.album_image_1, "field 'albumActivityImage1'", ImageView.class);
    target.albumActivityImage2 = Utils.findRequiredViewAsType(source, R.id.album_image_2, "field 'albumActivityImage2'", ImageView.class);
    target.albumTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_album_title, "field 'albumTitleTxt'", TextView.class);
    target.albumTrackCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_album_track_count, "field 'albumTrackCountTxt'", TextView.class);
    target.visitListenerView = Utils.findRequiredViewAsType(source, R.id.view_visit_listener, "field 'visitListenerView'", VisitListenerView.class);
    target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
    target.albumInfoView = Utils.findRequiredView(source, R.id.layout_album_info, "field 'albumInfoView'");
  }

  @Override
  public void unbind() {
    FriendFolloweeAlbumViewHolder target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the local copy is the one nulled
    // below.
    this.target = null;

    // After this the holder's view fields are null, so bindView must not be called on it again.
    target.profileImageView = null;
    target.nickNameTxt = null;
    target.descriptionTxt = null;
    target.followView = null;
    target.albumPlayImg = null;
    target.albumActivityImage0 = null;
    target.albumActivityImage1 = null;
    target.albumActivityImage2 = null;
    target.albumTitleTxt = null;
    target.albumTrackCountTxt = null;
    target.visitListenerView = null;
    target.statActionView = null;
    target.albumInfoView = null;
  }
}
