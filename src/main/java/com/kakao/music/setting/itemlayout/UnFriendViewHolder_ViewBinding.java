/*
 * Connects UnFriendViewHolder to its layout: it finds the unfriend button, the nickname text and
 * the profile circle in source and stores them in the holder, and unbind nulls those fields.
 */
package com.kakao.music.setting.itemlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class UnFriendViewHolder_ViewBinding implements Unbinder {
    public UnFriendViewHolder target;

    public UnFriendViewHolder_ViewBinding(UnFriendViewHolder target, View source) {
        this.target = target;

        target.unfriendTxt = Utils.findRequiredViewAsType(source, R.id.txt_unfriend, "field 'unfriendTxt'", TextView.class);
        target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'nickNameTxt'", TextView.class);
        // The profile circle is looked up as ProfileCircleLayout, so the layout must use that view
        // class for this id, or binding fails.
        target.profileCircleLayout = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileCircleLayout'", ProfileCircleLayout.class);
    }

    @Override
    public void unbind() {
        UnFriendViewHolder target = this.target;
        // This throws if unbind is called twice, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unfriendTxt = null;
        target.nickNameTxt = null;
        target.profileCircleLayout = null;
    }
}
