/*
 * Resolves the six views of FriendSimpleViewHolder by id in the row, casting each one to the type
 * of its field, and clears them all on unbind. Every lookup is required, so a layout missing any
 * of these ids fails when this binding is built, with a message naming the field.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendSimpleViewHolder_ViewBinding implements Unbinder {
    public FriendSimpleViewHolder target;

    public FriendSimpleViewHolder_ViewBinding(FriendSimpleViewHolder target, View source) {
        this.target = target;

        // The quoted string is used only to name the field in the error when the view is missing
        // or of the wrong type.
        target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nickNameTxt'", TextView.class);
        target.profileCircleLayout = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileCircleLayout'", RoundedImageView.class);
        target.notiImg = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile_noti, "field 'notiImg'", ImageView.class);
        target.followImg = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'followImg'", ImageView.class);
        target.bgmTrackCount = Utils.findRequiredViewAsType(source, R.id.txt_bgm_track_count, "field 'bgmTrackCount'", TextView.class);
        target.bgmTrackDescription = Utils.findRequiredViewAsType(source, R.id.txt_bgm_track_description, "field 'bgmTrackDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendSimpleViewHolder target = this.target;
        // target also serves as the bound flag. It is set to null before the fields are cleared,
        // so a repeated unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickNameTxt = null;
        target.profileCircleLayout = null;
        target.notiImg = null;
        target.followImg = null;
        target.bgmTrackCount = null;
        target.bgmTrackDescription = null;
    }
}
