/*
 * Looks up the root layout, profile image and nickname text of NewFriendRecommendItemViewHolder by
 * id, and nulls them on unbind. rootView is fetched untyped because the field is a plain View. The
 * typed lookups throw if a view is missing or has another class.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class NewFriendRecommendItemViewHolder_ViewBinding implements Unbinder {
    public NewFriendRecommendItemViewHolder target;

    public NewFriendRecommendItemViewHolder_ViewBinding(NewFriendRecommendItemViewHolder target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'profileImage'", ImageView.class);
        target.artistTxt = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'artistTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        NewFriendRecommendItemViewHolder target = this.target;
        // Once unbind has run, target is null and any further call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootView = null;
        target.profileImage = null;
        target.artistTxt = null;
    }
}
