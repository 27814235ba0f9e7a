/*
 * Finds the header's five required views under source: count, search, create, edit and the mode
 * toggle. It checks their types (four TextViews and one ImageView) and stores them on the header
 * holder. Listeners are set in the holder's bindView, so unbind only sets the five fields to null,
 * and a second unbind throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomAlbumlistHeaderViewHolder_ViewBinding implements Unbinder {
    public MusicroomAlbumlistHeaderViewHolder target;

    public MusicroomAlbumlistHeaderViewHolder_ViewBinding(MusicroomAlbumlistHeaderViewHolder target, View source) {
        this.target = target;

        target.albumCount = Utils.findRequiredViewAsType(source, R.id.album_count, "field 'albumCount'", TextView.class);
        target.albumSearch = Utils.findRequiredViewAsType(source, R.id.album_search, "field 'albumSearch'", TextView.class);
        target.makeAlbum = Utils.findRequiredViewAsType(source, R.id.make_album, "field 'makeAlbum'", TextView.class);
        target.editAlbum = Utils.findRequiredViewAsType(source, R.id.edit_album, "field 'editAlbum'", TextView.class);
        // Cast to ImageView; the holder reads and flips this view's selected state.
        target.switchBgmSimpleMode = Utils.findRequiredViewAsType(source, R.id.musicroom_bgm_simple_mode, "field 'switchBgmSimpleMode'", ImageView.class);
    }

    @Override
    public void unbind() {
        MusicroomAlbumlistHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumCount = null;
        target.albumSearch = null;
        target.makeAlbum = null;
        target.editAlbum = null;
        target.switchBgmSimpleMode = null;
    }
}
