/*
 * Wires the album add dialog's views: the constructor looks up the list view and two buttons in
 * the inflated root and routes their clicks to the fragment's close and new-album handlers, and
 * unbind later releases the same references. Each required lookup throws if its id is missing from
 * the layout.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomAlbumSongAddDialogFragment_ViewBinding implements Unbinder {
    public MusicroomAlbumSongAddDialogFragment target;
    /**
     * Kept so unbind can detach the close button's listener; the field below does the same for the
     * new-album button.
     */
    public View view2131297057;
    public View view2131297185;

    public MusicroomAlbumSongAddDialogFragment_ViewBinding(final MusicroomAlbumSongAddDialogFragment target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.remove_btn, "method 'onClickClose'");
        view2131297057 = view;
        view.setOnClickListener(new CloseClickListener(target));
        view = Utils.findRequiredView(source, R.id.btn_create_new, "method 'onClickNewAlbum'");
        view2131297185 = view;
        view.setOnClickListener(new NewAlbumClickListener(target));
    }

    @Override
    public void unbind() {
        MusicroomAlbumSongAddDialogFragment target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        view2131297057.setOnClickListener(null);
        view2131297057 = null;
        view2131297185.setOnClickListener(null);
        view2131297185 = null;
    }
}
