/*
 * Connects ProfileView's annotated fields to views in its inflated layout and releases them again.
 * The constructor looks up each id in the source view, failing if a view is missing or has the
 * wrong type, and assigns it to the package-private field. unbind clears the target reference
 * first and then every field, so a second unbind throws instead of running twice.
 */
package com.kakao.music.common.bgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class ProfileView_ViewBinding implements Unbinder {
    public ProfileView target;

    public ProfileView_ViewBinding(ProfileView target) {
        // The view itself serves as the source for the lookups.
        this(target, target);
    }

    public ProfileView_ViewBinding(ProfileView target, View source) {
        this.target = target;

        target.txtDescriptionSimple = Utils.findRequiredViewAsType(source, R.id.txt_description_simple, "field 'txtDescriptionSimple'", TextView.class);
        target.layoutProfileSimple = Utils.findRequiredViewAsType(source, R.id.layout_profile_simple, "field 'layoutProfileSimple'", RelativeLayout.class);
        target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", RelativeLayout.class);
        target.profileCircleLayout = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileCircleLayout'", ProfileCircleLayout.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
        target.titleSubTxt = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'titleSubTxt'", TextView.class);
        target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
        target.recommendFollowTxt = Utils.findRequiredViewAsType(source, R.id.txt_recommend_follow, "field 'recommendFollowTxt'", TextView.class);
        // rightView is only needed as a plain View, so no type check is made.
        target.rightView = Utils.findRequiredView(source, R.id.right_layout, "field 'rightView'");
        target.followImg = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'followImg'", ImageView.class);
        target.bgmMenu = Utils.findRequiredViewAsType(source, R.id.bgm_story_menu, "field 'bgmMenu'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProfileView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDescriptionSimple = null;
        target.layoutProfileSimple = null;
        target.layoutProfile = null;
        target.profileCircleLayout = null;
        target.titleTxt = null;
        target.titleSubTxt = null;
        target.descriptionTxt = null;
        target.recommendFollowTxt = null;
        target.rightView = null;
        target.followImg = null;
        target.bgmMenu = null;
    }
}
