/*
 * Binds recyclerContainer of a BaseVideoListViewHolder by id, throwing if the layout lacks it.
 * unbind() clears the field and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.kakao.music.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class BaseVideoListViewHolder_ViewBinding implements Unbinder {
    public BaseVideoListViewHolder target;

    public BaseVideoListViewHolder_ViewBinding(BaseVideoListViewHolder target, View source) {
        this.target = target;

        target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
    }

    @Override
    public void unbind() {
        BaseVideoListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContainer = null;
    }
}
