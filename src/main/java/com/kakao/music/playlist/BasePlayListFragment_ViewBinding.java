/*
 * Fills BasePlayListFragment's bound view fields from an inflated layout and attaches debounced
 * listeners to the add and delete buttons; unbind clears them again. Utils.findRequiredView and
 * findRequiredViewAsType take the field description that goes into their error when a required
 * view is missing.
 */
package com.kakao.music.playlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class BasePlayListFragment_ViewBinding implements Unbinder {
    public BasePlayListFragment target;

    public View viewPlaylistAdd;
    public View viewPlaylistDelete;

    public BasePlayListFragment_ViewBinding(final BasePlayListFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'listView'", PlayListDragSortListView.class);
        target.layoutPlaylistMusicroomInfo = Utils.findRequiredView(source, R.id.playlist_musicroom, "field 'layoutPlaylistMusicroomInfo'");
        target.playlistEditView = Utils.findRequiredView(source, R.id.playlist_edit_view, "field 'playlistEditView'");
        target.listContainerView = Utils.findRequiredView(source, R.id.layout_container, "field 'listContainerView'");
        // The button views are also kept in this object, so unbind can still detach their
        // listeners after the target's fields have been nulled.
        viewPlaylistAdd = Utils.findRequiredView(source, R.id.playlist_add, "field 'playlistAdd' and method 'onClickPlaylistAdd'");
        target.playlistAdd = viewPlaylistAdd;
        viewPlaylistAdd.setOnClickListener(new AddClickListener(target));

        viewPlaylistDelete = Utils.findRequiredView(source, R.id.playlist_delete, "field 'playlistDelete' and method 'onClickPlaylistDelete'");
        target.playlistDelete = viewPlaylistDelete;
        viewPlaylistDelete.setOnClickListener(new DeleteClickListener(target));
    }

    @Override
    public void unbind() {
        BasePlayListFragment target = this.target;
        // unbind works only once: target is cleared first, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.layoutPlaylistMusicroomInfo = null;
        target.playlistEditView = null;
        target.listContainerView = null;
        target.playlistAdd = null;
        target.playlistDelete = null;

        viewPlaylistAdd.setOnClickListener(null);
        viewPlaylistAdd = null;
        viewPlaylistDelete.setOnClickListener(null);
        viewPlaylistDelete = null;
    }
}
