/*
 * Binds the fragment's view fields to views found in the inflated layout and sends clicks on the
 * edit action view to onClickAllCheck through EditClickListener. findRequiredViewAsType fails at
 * once when a view is missing or has the wrong type. unbind reverses the constructor: it nulls
 * each field set here, removes the click listener and throws on a second call.
 */
package com.kakao.music.myalbum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.dslv.DragSortListView;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MyAlbumListEditFragment_ViewBinding implements Unbinder {
    public MyAlbumListEditFragment target;
    public View viewEditAction;

    public MyAlbumListEditFragment_ViewBinding(final MyAlbumListEditFragment target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
        target.songListView = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'songListView'", DragSortListView.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
        // One lookup serves both the field and the click wiring, and keeping the View lets unbind
        // remove the listener.
        View view = Utils.findRequiredView(source, R.id.edit_action, "field 'editAction' and method 'onClickAllCheck'");
        target.editAction = Utils.castView(view, R.id.edit_action, "field 'editAction'", TextView.class);
        viewEditAction = view;
        view.setOnClickListener(new EditClickListener(target));
        target.topText = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'topText'", TextView.class);
        target.bottomText = Utils.findRequiredViewAsType(source, R.id.to_bottom, "field 'bottomText'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAlbumListEditFragment target = this.target;
        // A null target means unbind already ran, so a second call throws rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.songListView = null;
        target.totalCount = null;
        target.editAction = null;
        target.topText = null;
        target.bottomText = null;

        viewEditAction.setOnClickListener(null);
        viewEditAction = null;
    }
}
