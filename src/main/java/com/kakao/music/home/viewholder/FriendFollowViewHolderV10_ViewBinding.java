/*
 * Looks up the three views that FriendFollowViewHolderV10 uses, namely nickname text, round
 * profile image and follow toggle, in an inflated row, and nulls them again in unbind.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendFollowViewHolderV10_ViewBinding implements Unbinder {
    public FriendFollowViewHolderV10 target;

    public FriendFollowViewHolderV10_ViewBinding(FriendFollowViewHolderV10 target, View source) {
        this.target = target;

        target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nickNameTxt'", TextView.class);
        // The profile view must be a RoundedImageView in the layout, or the typed lookup fails.
        target.profileCircleLayout = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileCircleLayout'", RoundedImageView.class);
        target.followImg = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'followImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        FriendFollowViewHolderV10 target = this.target;
        // Since target is nulled right after this check, unbind may run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickNameTxt = null;
        target.profileCircleLayout = null;
        target.followImg = null;
    }
}
