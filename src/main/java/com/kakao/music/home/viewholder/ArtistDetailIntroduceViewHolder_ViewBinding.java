/*
 * Binds the eight introduce-row views of an ArtistDetailIntroduceViewHolder from a root view and
 * clears them on unbind. Typed lookups check that each view found is a ProfileCircleLayout or a
 * TextView, while the three plain View fields accept any view type. All eight ids must exist in
 * the layout, or the constructor throws and names the field in its message.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class ArtistDetailIntroduceViewHolder_ViewBinding implements Unbinder {
  public ArtistDetailIntroduceViewHolder target;

  public ArtistDetailIntroduceViewHolder_ViewBinding(ArtistDetailIntroduceViewHolder target,
      View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileImage'", ProfileCircleLayout.class);
    target.profileNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'profileNameTxt'", TextView.class);
    target.profileDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'profileDescriptionTxt'", TextView.class);
    target.musicroomDesc = Utils.findRequiredViewAsType(source, R.id.musicroom_desc, "field 'musicroomDesc'", TextView.class);
    // followImg is bound untyped because the holder only sets its selected state, content
    // description and click listener.
    target.followImg = Utils.findRequiredView(source, R.id.img_follow, "field 'followImg'");
    target.followTxt = Utils.findRequiredViewAsType(source, R.id.txt_recommend_follow, "field 'followTxt'", TextView.class);
    target.profileTxtLayout = Utils.findRequiredView(source, R.id.layout_profile_text, "field 'profileTxtLayout'");
    target.simpleProfileView = Utils.findRequiredView(source, R.id.layout_profile_simple, "field 'simpleProfileView'");
  }

  @Override
  public void unbind() {
    ArtistDetailIntroduceViewHolder target = this.target;
    // Reading the target into a local before nulling it lets the fields be cleared while a repeat
    // call still fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.profileNameTxt = null;
    target.profileDescriptionTxt = null;
    target.musicroomDesc = null;
    target.followImg = null;
    target.followTxt = null;
    target.profileTxtLayout = null;
    target.simpleProfileView = null;
  }
}
