/*
 * Wires MusicroomProfileEditFragment to its layout with ButterKnife. The constructor looks up six
 * views by ID and stores them in the fragment's fields. It then attaches debounced click listeners
 * that forward taps on the profile-image and background-image edit controls to the fragment's two
 * handlers. unbind reverses this: it nulls the fields, detaches both listeners, and may run only
 * once per binding.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class MusicroomProfileEditFragment_ViewBinding implements Unbinder {
    public MusicroomProfileEditFragment target;
    /**
     * The two clickable views are kept here, not on the fragment, so unbind can later remove their
     * listeners.
     */
    public View editProfileImageView;
    public View editBackgroundImageView;

    public MusicroomProfileEditFragment_ViewBinding(final MusicroomProfileEditFragment target, View source) {
        this.target = target;
        // Each lookup is required, so a layout without the ID, or with a view of another type
        // there, fails with an exception that names the field from the description string.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
        target.musicroomProfileBackgroundImage = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_background_image, "field 'musicroomProfileBackgroundImage'", ImageView.class);
        target.musicroomProfileImage = Utils.findRequiredViewAsType(source, R.id.musicroom_profile_image, "field 'musicroomProfileImage'", RoundedImageView.class);
        target.nicknameCount = Utils.findRequiredViewAsType(source, R.id.nickname_count, "field 'nicknameCount'", TextView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.edit_profile_image, "method 'onClickEditProfileImage'");
        this.editProfileImageView = view;
        // Clicks on any debouncing listener are ignored until the main thread re-enables them
        // after the previous click, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditProfileImage();
            }
        });
        final View view1 = Utils.findRequiredView(source, R.id.edit_background_image, "method 'onClickEditBackgroundImage'");
        this.editBackgroundImageView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditBackgroundImage();
            }
        });
    }

    @Override
    public void unbind() {
        MusicroomProfileEditFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.header = null;
        target.musicroomProfileBackgroundImage = null;
        target.musicroomProfileImage = null;
        target.nicknameCount = null;
        target.nickname = null;
        target.desc = null;
        this.editProfileImageView.setOnClickListener(null);
        this.editProfileImageView = null;
        this.editBackgroundImageView.setOnClickListener(null);
        this.editBackgroundImageView = null;
        this.target = null;
    }
}
