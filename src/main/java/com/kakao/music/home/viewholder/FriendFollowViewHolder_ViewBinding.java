/*
 * Looks up the ten views of a FriendFollowViewHolder row in an inflated layout and assigns them to
 * its fields; unbind nulls all of them. Each lookup is required, so every id must exist in that
 * layout with the expected view class. The binding holds target until unbind, and a second unbind
 * throws.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class FriendFollowViewHolder_ViewBinding implements Unbinder {
    public FriendFollowViewHolder target;

    public FriendFollowViewHolder_ViewBinding(FriendFollowViewHolder target, View source) {
        this.target = target;

        target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nickNameTxt'", TextView.class);
        // The layout and divider are bound as plain View because only visibility or layout calls
        // are needed, so no cast is checked.
        target.trackDescriptionLayout = Utils.findRequiredView(source, R.id.track_description_layout, "field 'trackDescriptionLayout'");
        target.trackCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_track_count, "field 'trackCountTxt'", TextView.class);
        target.trackDivider = Utils.findRequiredView(source, R.id.view_track_divider, "field 'trackDivider'");
        target.trackDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_track_description, "field 'trackDescriptionTxt'", TextView.class);
        // Unlike the V10 binding, the profile here must be a ProfileCircleLayout.
        target.profileCircleLayout = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileCircleLayout'", ProfileCircleLayout.class);
        target.followImg = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'followImg'", ImageView.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageView.class);
        // The invite text and the more button are bound as typed views, so a change of their class
        // in the layout breaks the binding at runtime.
        target.inviteTxt = Utils.findRequiredViewAsType(source, R.id.txt_invite, "field 'inviteTxt'", TextView.class);
        target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendFollowViewHolder target = this.target;
        // The null check is what stops a second unbind from running after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops this holder's references to the row's views.
        target.nickNameTxt = null;
        target.trackDescriptionLayout = null;
        target.trackCountTxt = null;
        target.trackDivider = null;
        target.trackDescriptionTxt = null;
        target.profileCircleLayout = null;
        target.followImg = null;
        target.btnMore = null;
        target.inviteTxt = null;
        target.descriptionTxt = null;
    }
}
