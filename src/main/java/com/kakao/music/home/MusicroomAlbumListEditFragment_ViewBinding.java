/*
 * Connects the editor's view fields to views found by id in the inflated layout, and attaches a
 * debounced click on the edit action that calls onClickAllCheck. The constructor does all lookups
 * at once, and a missing or wrongly typed view fails right there. unbind nulls every field it set
 * and removes the click listener. The target field doubles as the marker that unbind has already
 * run.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;

/**
 * Binds the album order editor's views (its @BindView fields) and the select-all click
 * (onClickAllCheck). Unbind undoes both and may run only once.
 */
public class MusicroomAlbumListEditFragment_ViewBinding implements Unbinder {
    public MusicroomAlbumListEditFragment target;

    /**
     * Kept so unbind can remove the click listener even after the target's editAction field is
     * cleared.
     */
    public View editActionView;

    public MusicroomAlbumListEditFragment_ViewBinding(final MusicroomAlbumListEditFragment target, View source) {
        this.target = target;

        target.songListView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'songListView'", DragSortListView.class);
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
        target.topText = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'topText'", TextView.class);
        target.bottomText = Utils.findRequiredViewAsType(source, R.id.to_bottom, "field 'bottomText'", TextView.class);
        // One lookup serves both the editAction field and the click listener.
        View view = Utils.findRequiredView(source, R.id.edit_action, "field 'editAction' and method 'onClickAllCheck'");
        target.editAction = Utils.castView(view, R.id.edit_action, "field 'editAction'", TextView.class);
        editActionView = view;
        // Debouncing drops repeated clicks that arrive in quick succession, so one select-all
        // action runs per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllCheck();
            }
        });
    }

    @Override
    public void unbind() {
        MusicroomAlbumListEditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind finds null and throws.
        this.target = null;

        target.songListView = null;
        target.actionBarCustomLayout = null;
        target.topText = null;
        target.bottomText = null;
        target.editAction = null;

        // Removing the listener stops the released view from still calling onClickAllCheck on the
        // fragment.
        editActionView.setOnClickListener(null);
        editActionView = null;
    }
}
