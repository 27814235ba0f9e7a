/*
 * Looks up the seven views that FriendFinderItemViewHolder uses in an inflated row and assigns
 * them to its fields. unbind nulls every one of them, and it may be called only once.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class FriendFinderItemViewHolder_ViewBinding implements Unbinder {
    public FriendFinderItemViewHolder target;

    public FriendFinderItemViewHolder_ViewBinding(FriendFinderItemViewHolder target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, so the layout and the holder must stay in step.
        target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
        target.itemRootView = Utils.findRequiredView(source, R.id.layout_item_root, "field 'itemRootView'");
        // The AsType variants also cast the found view to the given class, here TextView.
        target.nicknameTxt = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'nicknameTxt'", TextView.class);
        target.followTxt = Utils.findRequiredViewAsType(source, R.id.txt_follow, "field 'followTxt'", TextView.class);
        target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'profileImage'", ImageView.class);
        target.deleteView = Utils.findRequiredView(source, R.id.img_delete, "field 'deleteView'");
    }

    @Override
    public void unbind() {
        FriendFinderItemViewHolder target = this.target;
        // Nulling target first makes any second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.itemRootView = null;
        target.nicknameTxt = null;
        target.followTxt = null;
        target.descriptionTxt = null;
        target.profileImage = null;
        target.deleteView = null;
    }
}
