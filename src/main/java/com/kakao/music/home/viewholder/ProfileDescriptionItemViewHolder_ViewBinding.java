/*
 * Looks up the profile image and nickname views of ProfileDescriptionItemViewHolder by resource ID
 * with type checks. It nulls both on unbind, which throws if the bindings were already cleared.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ProfileDescriptionItemViewHolder_ViewBinding implements Unbinder {
    public ProfileDescriptionItemViewHolder target;

    public ProfileDescriptionItemViewHolder_ViewBinding(ProfileDescriptionItemViewHolder target, View source) {
        this.target = target;

        target.profileImage = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'profileImage'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'nickName'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileDescriptionItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first lets a second unbind detect the cleared state.
        this.target = null;

        target.profileImage = null;
        target.nickName = null;
    }
}
