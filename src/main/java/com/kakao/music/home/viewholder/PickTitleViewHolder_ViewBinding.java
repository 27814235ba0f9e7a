/*
 * Connects the four bound views of PickTitleViewHolder to the inflated layout and releases them
 * again. The root and arrow are fetched as plain Views, while the tag and title must be TextViews.
 * unbind nulls all four and refuses to run a second time.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class PickTitleViewHolder_ViewBinding implements Unbinder {
    public PickTitleViewHolder target;

    public PickTitleViewHolder_ViewBinding(PickTitleViewHolder target, View source) {
        this.target = target;

        target.titleRootView = Utils.findRequiredView(source, R.id.layout_title, "field 'titleRootView'");
        target.tagTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_tag, "field 'tagTxt'", TextView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_name, "field 'titleTxt'", TextView.class);
        target.arrowView = Utils.findRequiredView(source, R.id.img_tt_arrow, "field 'arrowView'");
    }

    @Override
    public void unbind() {
        PickTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is the guard that makes the next unbind throw.
        this.target = null;

        target.titleRootView = null;
        target.tagTxt = null;
        target.titleTxt = null;
        target.arrowView = null;
    }
}
