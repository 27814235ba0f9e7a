/*
 * Looks up the header's single label view by id, stores it in nickNameDescriptionTxt, and clears
 * that field on unbind. The lookup is required, and because target is null after the first unbind,
 * any later unbind throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class FriendTabHeaderViewHolder_ViewBinding implements Unbinder {
    public FriendTabHeaderViewHolder target;

    public FriendTabHeaderViewHolder_ViewBinding(FriendTabHeaderViewHolder target, View source) {
        this.target = target;

        target.nickNameDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_nickname_description, "field 'nickNameDescriptionTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendTabHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickNameDescriptionTxt = null;
    }
}
