/*
 * Assigns GenreFragment's pager from the inflated layout and clears it again on unbind, layered on
 * top of the parent binding for the inherited detail-fragment views. The constructor runs the
 * parent lookups first; unbind nulls its own field before handing off to the parent.
 */
package com.kakao.music.theme;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;

public class GenreFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
    public GenreFragment target;

    public GenreFragment_ViewBinding(GenreFragment target, View source) {
        super(target, source);
        this.target = target;
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GenreFragment genreFragment = this.target;
        if (genreFragment == null) {
            // A second unbind ends up here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        genreFragment.pager = null;
        super.unbind();
    }
}
