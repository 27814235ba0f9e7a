/*
 * Inflates view_profile_circle into itself from every constructor and keeps the picture and badge
 * views found there. The getter and the badge setters act only on those two stored views, so they
 * depend on initViews having run, which each constructor does before returning.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A member's round profile picture with a "new" badge at its corner. Callers load the picture into
 * getProfileImageView and switch the badge with setNewBadge / clearNewBadge.
 */
public class ProfileCircleLayout extends RelativeLayout {
    public RoundedImageView profileImage;
    public View newBadge;

    public ProfileCircleLayout(Context context) {
        super(context);
        initViews();
    }

    public ProfileCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProfileCircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // With attachToRoot true the inflated layout becomes this view's child and the call
        // returns this view, so both ids are looked up under it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_profile_circle, this, true);
        profileImage = (RoundedImageView) rootView.findViewById(R.id.img_profile_circle);
        newBadge = rootView.findViewById(R.id.img_new_badge);
    }

    public RoundedImageView getProfileImageView() {
        return profileImage;
    }

    public void setNewBadge(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden badge takes no room in the layout.
        newBadge.setVisibility(visible ? VISIBLE : GONE);
    }

    public void clearNewBadge() {
        setNewBadge(false);
    }
}
