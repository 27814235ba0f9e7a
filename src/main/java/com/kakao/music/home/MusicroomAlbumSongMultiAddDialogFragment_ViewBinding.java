/*
 * Binds the multi-add dialog's header, list and root views from the inflated layout and routes the
 * make-album button's clicks to onClickMakeAlbum through MakeAlbumClickListener; unbind clears the
 * same fields and listener.
 */
package com.kakao.music.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomAlbumSongMultiAddDialogFragment_ViewBinding implements Unbinder {
    public MusicroomAlbumSongMultiAddDialogFragment target;
    /**
     * Kept only so unbind can remove the make-album button's listener.
     */
    public View view2131297267;

    /**
     * Each lookup throws if its id is missing or the view has the wrong type, so the layout must
     * contain all four views.
     */
    public MusicroomAlbumSongMultiAddDialogFragment_ViewBinding(final MusicroomAlbumSongMultiAddDialogFragment target, View source) {
        this.target = target;

        View view;
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'listView'", ListView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.make_album, "method 'onClickMakeAlbum'");
        view2131297267 = view;
        view.setOnClickListener(new MakeAlbumClickListener(target));
    }

    @Override
    public void unbind() {
        MusicroomAlbumSongMultiAddDialogFragment target = this.target;
        // A second unbind throws, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBarCustomLayout = null;
        target.listView = null;
        target.rootView = null;

        view2131297267.setOnClickListener(null);
        view2131297267 = null;
    }
}
