/*
 * Binds the BaseViewPager field pager of NewestAlbumViewHolder to R.id.view_pager, and nulls it on
 * unbind, which may run only once.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;

public class NewestAlbumViewHolder_ViewBinding implements Unbinder {
    public NewestAlbumViewHolder target;

    public NewestAlbumViewHolder_ViewBinding(NewestAlbumViewHolder target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", BaseViewPager.class);
    }

    @Override
    public void unbind() {
        NewestAlbumViewHolder target = this.target;
        // A null target shows the bindings were already cleared, so a repeated unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pager = null;
    }
}
