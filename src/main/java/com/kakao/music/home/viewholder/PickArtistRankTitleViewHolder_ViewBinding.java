/*
 * Looks up the title and period views of PickArtistRankTitleViewHolder by resource ID, failing if
 * either is missing or is not a TextView. It nulls both on unbind, which throws if called a second
 * time.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class PickArtistRankTitleViewHolder_ViewBinding implements Unbinder {
    public PickArtistRankTitleViewHolder target;

    public PickArtistRankTitleViewHolder_ViewBinding(PickArtistRankTitleViewHolder target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_name, "field 'titleTxt'", TextView.class);
        target.periodTime = Utils.findRequiredViewAsType(source, R.id.period_time, "field 'periodTime'", TextView.class);
    }

    @Override
    public void unbind() {
        PickArtistRankTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind throw.
        this.target = null;

        target.titleTxt = null;
        target.periodTime = null;
    }
}
