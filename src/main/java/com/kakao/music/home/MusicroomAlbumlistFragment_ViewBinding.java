/*
 * Extends the base recycler fragment's binding so it also injects the album list's header action
 * bar; the base constructor binds the inherited views first, and unbind clears this class's field
 * before delegating to the base unbind.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomAlbumlistFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    public MusicroomAlbumlistFragment target17;

    public MusicroomAlbumlistFragment_ViewBinding(MusicroomAlbumlistFragment target17, View source) {
        super(target17, source);
        this.target17 = target17;

        target17.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    }

    @Override
    public void unbind() {
        MusicroomAlbumlistFragment target17 = this.target17;
        // Calling unbind twice throws here, before the base binding is touched.
        if (target17 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target17 = null;

        target17.actionBarCustomLayout = null;

        super.unbind();
    }
}
