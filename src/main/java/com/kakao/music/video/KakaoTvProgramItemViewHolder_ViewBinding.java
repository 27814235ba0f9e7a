/*
 * Looks up the holder's title and clip-container views by id and assigns them to its fields,
 * failing through Utils.findRequiredViewAsType if a view is missing or of another type. unbind
 * nulls those fields and may run only once.
 */
package com.kakao.music.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class KakaoTvProgramItemViewHolder_ViewBinding implements Unbinder {
    public KakaoTvProgramItemViewHolder target;

    public KakaoTvProgramItemViewHolder_ViewBinding(KakaoTvProgramItemViewHolder target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
        target.videoConteiner = Utils.findRequiredViewAsType(source, R.id.layout_clip_container, "field 'videoConteiner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        KakaoTvProgramItemViewHolder target = this.target;
        // A second unbind hits this check because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.videoConteiner = null;
    }
}
