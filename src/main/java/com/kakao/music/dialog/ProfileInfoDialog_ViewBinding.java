/*
 * Fills ProfileInfoDialog's view fields from the inflated layout and attaches ProfileClickListener
 * to the profile image, and unbind reverses every assignment. The target is kept until unbind, so
 * a second unbind can be detected and rejected.
 */
package com.kakao.music.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class ProfileInfoDialog_ViewBinding implements Unbinder {

    public ProfileInfoDialog target;

    public View profileImageView;

    public ProfileInfoDialog_ViewBinding(ProfileInfoDialog target, View source) {
        this.target = target;
        target.animationView = Utils.findRequiredView(source, R.id.layout_animation, "field 'animationView'");
        // One lookup serves both the musicroomProfileLayout field and the click handler, so the
        // view is also kept in profileImageView for unbind to remove its listener.
        View view = Utils.findRequiredView(source, R.id.musicroom_profile_image, "field 'musicroomProfileLayout' and method 'onClickProfileImage'");
        // castView throws if the view at this id is not a ProfileCircleLayout, naming the field in
        // its message.
        target.musicroomProfileLayout = Utils.castView(view, R.id.musicroom_profile_image, "field 'musicroomProfileLayout'", ProfileCircleLayout.class);
        this.profileImageView = view;
        view.setOnClickListener(new ProfileClickListener(target));
        target.musicroomProfileNickname = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_nickname, "field 'musicroomProfileNickname'", TextView.class);
        target.musicroomProfileIntro = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_intro, "field 'musicroomProfileIntro'", TextView.class);
        target.followCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'followCount'", TextView.class);
        target.musicroomProfileStat = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_stat, "field 'musicroomProfileStat'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileInfoDialog target = this.target;
        // target is null only after an earlier unbind, so calling unbind twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.animationView = null;
            target.musicroomProfileLayout = null;
            target.musicroomProfileNickname = null;
            target.musicroomProfileIntro = null;
            target.followCount = null;
            target.musicroomProfileStat = null;
            // Clearing the listener also drops ProfileClickListener's reference to the dialog.
            this.profileImageView.setOnClickListener(null);
            this.profileImageView = null;
        }
    }
}
