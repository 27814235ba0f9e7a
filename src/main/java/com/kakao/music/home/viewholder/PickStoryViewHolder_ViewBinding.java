/*
 * Binds the single container view of PickStoryViewHolder by resource ID, requiring it to be a
 * PickStoryItemViewContainer, and nulls it again on unbind.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.PickStoryItemViewContainer;

public class PickStoryViewHolder_ViewBinding implements Unbinder {
    public PickStoryViewHolder target;

    public PickStoryViewHolder_ViewBinding(PickStoryViewHolder target, View source) {
        this.target = target;

        target.pickStoryItemViewV2 = Utils.findRequiredViewAsType(source, R.id.pick_story_view, "field 'pickStoryItemViewV2'", PickStoryItemViewContainer.class);
    }

    @Override
    public void unbind() {
        PickStoryViewHolder target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickStoryItemViewV2 = null;
    }
}
