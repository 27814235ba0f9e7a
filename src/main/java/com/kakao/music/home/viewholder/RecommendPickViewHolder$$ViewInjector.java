/*
 * Copies the six views of a recommended-pick row from the inflated source into
 * RecommendPickViewHolder's fields, and nulls them in reset. Each view is required, so a layout
 * missing any id fails inside findRequiredView. Only typed fields pass through castView.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendPickViewHolder$$ViewInjector<T extends RecommendPickViewHolder> implements ButterKnife.Injector<T> {
    /**
     * The profile image field is typed RoundedImageView, so castView must produce that class for
     * it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_bottom_divider, "field 'bottomDividerView'");
        target.bottomDividerView = view;
        view = finder.findRequiredView(source, R.id.image_cover, "field 'albumImageView'");
        target.albumImageView = finder.castView(view, R.id.image_cover, "field 'albumImageView'");
        // The play button is stored as a plain View, because the holder only attaches a click
        // listener to it.
        view = finder.findRequiredView(source, R.id.img_play_btn, "field 'playBtn'");
        target.playBtn = view;
        view = finder.findRequiredView(source, R.id.txt_description, "field 'descriptionTxt'");
        target.descriptionTxt = finder.castView(view, R.id.txt_description, "field 'descriptionTxt'");
        view = finder.findRequiredView(source, R.id.txt_nickname, "field 'nickNameTxt'");
        target.nickNameTxt = finder.castView(view, R.id.txt_nickname, "field 'nickNameTxt'");
        view = finder.findRequiredView(source, R.id.layout_circle_profile, "field 'profileCircleLayout'");
        target.profileCircleLayout = finder.castView(view, R.id.layout_circle_profile, "field 'profileCircleLayout'");
    }

    /**
     * Reset clears all six fields, including the divider and the profile image.
     */
    @Override public void reset(T target) {
        target.bottomDividerView = null;
        target.albumImageView = null;
        target.playBtn = null;
        target.descriptionTxt = null;
        target.nickNameTxt = null;
        target.profileCircleLayout = null;
    }
}
