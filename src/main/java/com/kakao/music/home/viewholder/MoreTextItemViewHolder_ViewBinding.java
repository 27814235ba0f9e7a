/*
 * Looks up the txt_content view under source, checks that it is a BgmStoryTextView, and stores it
 * as the holder's contentTxt. unbind sets that field to null and throws IllegalStateException on a
 * second call.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;

public class MoreTextItemViewHolder_ViewBinding implements Unbinder {
    public MoreTextItemViewHolder target;

    public MoreTextItemViewHolder_ViewBinding(MoreTextItemViewHolder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has a different type.
        target.contentTxt = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'contentTxt'", BgmStoryTextView.class);
    }

    @Override
    public void unbind() {
        MoreTextItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTxt = null;
    }
}
