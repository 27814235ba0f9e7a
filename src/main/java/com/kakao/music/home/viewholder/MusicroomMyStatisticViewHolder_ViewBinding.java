/*
 * Butter Knife binding for the statistic holder: the constructor assigns its main and subtitle
 * TextViews from the item view, and unbind nulls them again.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomMyStatisticViewHolder_ViewBinding implements Unbinder {
    public MusicroomMyStatisticViewHolder target;

    public MusicroomMyStatisticViewHolder_ViewBinding(MusicroomMyStatisticViewHolder target, View source) {
        this.target = target;

        // Throws if either id is missing or is not a TextView.
        target.mainTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_main_title, "field 'mainTitleTxt'", TextView.class);
        target.subTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'subTitleTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicroomMyStatisticViewHolder target = this.target;
        // unbind may run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTitleTxt = null;
        target.subTitleTxt = null;
    }
}
