/*
 * Finds the required txt_home_item_title view under source, checks that it is a TextView, and
 * stores it as the holder's titleTxt. unbind sets that field to null and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomItemTitleViewHolder_ViewBinding implements Unbinder {
    public MusicroomItemTitleViewHolder target;

    public MusicroomItemTitleViewHolder_ViewBinding(MusicroomItemTitleViewHolder target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_home_item_title, "field 'titleTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicroomItemTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
    }
}
