/*
 * Finds the two theme title text views of a ThemeViewHolder by id, each of which must resolve to a
 * TextView, and clears them on unbind. unbind can be called only once, after which the holder's
 * fields are null.
 */
package com.kakao.music.theme.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ThemeViewHolder_ViewBinding implements Unbinder {
    public ThemeViewHolder holder;

    public ThemeViewHolder_ViewBinding(ThemeViewHolder holder, View source) {
        this.holder = holder;

        holder.titleTxt_0 = Utils.findRequiredViewAsType(source, R.id.theme_title_txt_0, "field 'titleTxt_0'", TextView.class);
        holder.titleTxt_1 = Utils.findRequiredViewAsType(source, R.id.theme_title_txt_1, "field 'titleTxt_1'", TextView.class);
    }

    @Override
    public void unbind() {
        ThemeViewHolder holder = this.holder;
        if (holder == null) {
            // Reached when unbind is called a second time on the same binding.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            holder.titleTxt_0 = null;
            holder.titleTxt_1 = null;
        }
    }
}
