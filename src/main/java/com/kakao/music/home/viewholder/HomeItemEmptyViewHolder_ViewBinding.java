/*
 * Finds the five views of HomeItemEmptyViewHolder by id in the row, stores them in its fields, and
 * clears them on unbind. The divider and icon are plain View fields and are looked up without a
 * type check. The others are checked as RelativeLayout or TextView, and a missing id makes
 * construction fail.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class HomeItemEmptyViewHolder_ViewBinding implements Unbinder {
    public HomeItemEmptyViewHolder target;

    public HomeItemEmptyViewHolder_ViewBinding(HomeItemEmptyViewHolder target, View source) {
        this.target = target;

        target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'backgroundLayout'", RelativeLayout.class);
        target.topDividerView = Utils.findRequiredView(source, R.id.view_top_divider, "field 'topDividerView'");
        target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.txt_empty_message, "field 'emptyTxt'", TextView.class);
        target.actionBtnTxt = Utils.findRequiredViewAsType(source, R.id.txt_action_btn, "field 'actionBtnTxt'", TextView.class);
        target.imgEmptyIco = Utils.findRequiredView(source, R.id.img_empty_ico, "field 'imgEmptyIco'");
    }

    @Override
    public void unbind() {
        HomeItemEmptyViewHolder target = this.target;
        // The first unbind sets target to null before clearing the fields, so a second unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundLayout = null;
        target.topDividerView = null;
        target.emptyTxt = null;
        target.actionBtnTxt = null;
        target.imgEmptyIco = null;
    }
}
