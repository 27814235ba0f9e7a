/*
 * Butter Knife binding for MusicroomEditSongFragment. It finds the required header, edit action,
 * drag-sort list, empty layout, header area, and top and bottom text views and assigns them to the
 * fragment's fields. A click on the edit action is routed to AllCheckClickListener. The
 * edit-action view is kept here so that unbind can detach that listener after nulling the
 * fragment's fields. A second unbind throws.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.EmptyLayout;

public class MusicroomEditSongFragment_ViewBinding implements Unbinder {
    public MusicroomEditSongFragment target;

    /**
     * Held only so that unbind can remove the click listener installed in the constructor.
     */
    public View editActionView;

    public MusicroomEditSongFragment_ViewBinding(final MusicroomEditSongFragment target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
        // The description names both the field and the click method, so a missing view reports
        // both in its error.
        view = Utils.findRequiredView(source, R.id.edit_action, "field 'editAction' and method 'onClickAllCheck'");
        target.editAction = Utils.castView(view, R.id.edit_action, "field 'editAction'", TextView.class);
        editActionView = view;
        // The listener holds the fragment and calls its all-check handling when the edit action is
        // clicked.
        view.setOnClickListener(new AllCheckClickListener(target));
        target.songListView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'songListView'", DragSortListView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
        target.topText = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'topText'", TextView.class);
        target.bottomText = Utils.findRequiredViewAsType(source, R.id.to_bottom, "field 'bottomText'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicroomEditSongFragment target = this.target;
        // After the first unbind, target is null, so any repeat call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header = null;
        target.editAction = null;
        target.songListView = null;
        target.emptyLayout = null;
        target.layoutHeader = null;
        target.topText = null;
        target.bottomText = null;

        // The listener is cleared so the view no longer refers to the fragment through it.
        editActionView.setOnClickListener(null);
        editActionView = null;
    }
}
