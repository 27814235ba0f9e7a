/*
 * Binds views from the layout to the album detail fields of a MusicroomAlbumDetailFragment, on top
 * of the bindings its parent class makes. The constructor looks up each required view by id and
 * keeps the profile image view so unbind can detach its click listener. unbind clears every field
 * exactly once and then lets the parent clear its own.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;

public class MusicroomAlbumDetailFragment_ViewBinding extends StoreDetailAbstractFragment_ViewBinding {
    public View objectImageView;
    public MusicroomAlbumDetailFragment target;

    public MusicroomAlbumDetailFragment_ViewBinding(MusicroomAlbumDetailFragment target, View source) {
        super(target, source);
        this.target = target;
        // The same image view is stored in objectImageView and given a ProfileImageClickListener
        // that calls the target's onClickProfileImage.
        View view = Utils.findRequiredView(source, R.id.object_image, "field 'albumMemberImage' and method 'onClickProfileImage'");
        target.albumMemberImage = Utils.castView(view, R.id.object_image, "field 'albumMemberImage'", ImageView.class);
        this.objectImageView = view;
        view.setOnClickListener(new ProfileImageClickListener(target));
        target.albumBackgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'albumBackgroundImage'", ImageView.class);
        target.albumName = Utils.findRequiredViewAsType(source, R.id.object_name, "field 'albumName'", MarqueeTextView.class);
        target.albumDateTxt = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'albumDateTxt'", TextView.class);
        target.profileTxt = Utils.findRequiredViewAsType(source, R.id.txt_profile, "field 'profileTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicroomAlbumDetailFragment target = this.target;
        // Because target is set to null on the first unbind, a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.albumMemberImage = null;
        target.albumBackgroundImage = null;
        target.albumName = null;
        target.albumDateTxt = null;
        target.profileTxt = null;
        this.objectImageView.setOnClickListener(null);
        this.objectImageView = null;
        super.unbind();
    }
}
