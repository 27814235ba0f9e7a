/*
 * Binds the single RecyclerContainer field of NewFriendRecommendViewHolder by id and nulls it on
 * unbind. The lookup throws if the layout lacks the view or holds another type.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;

public class NewFriendRecommendViewHolder_ViewBinding implements Unbinder {
    public NewFriendRecommendViewHolder target;

    public NewFriendRecommendViewHolder_ViewBinding(NewFriendRecommendViewHolder target, View source) {
        this.target = target;

        target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
    }

    @Override
    public void unbind() {
        NewFriendRecommendViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerContainer = null;
    }
}
