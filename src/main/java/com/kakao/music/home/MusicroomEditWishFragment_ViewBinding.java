/*
 * Binds the edit-wish fragment's header, song list and empty layout from its root view, and clears
 * them on unbind. The constructor looks each one up as a required view of the expected type and
 * assigns it straight into the fragment's fields.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EmptyLayout;

public class MusicroomEditWishFragment_ViewBinding implements Unbinder {
    public MusicroomEditWishFragment target;

    public MusicroomEditWishFragment_ViewBinding(MusicroomEditWishFragment target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
        target.songListView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'songListView'", DragSortListView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        MusicroomEditWishFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header = null;
        target.songListView = null;
        target.empty = null;
    }
}
