/*
 * Binds eight views of MusicroomSearchFragment's layout into the fragment's fields through
 * ButterKnife, and nulls them all on unbind. The action bar close button is not among them,
 * because the fragment creates it itself in onViewCreated.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomSearchFragment_ViewBinding implements Unbinder {
    public MusicroomSearchFragment target;

    public MusicroomSearchFragment_ViewBinding(MusicroomSearchFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout that lacks one of these IDs, or has a view of
        // another type there, throws at binding with the quoted field name.
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
        // searchClearView and layoutSearchArea are plain View fields, so no type check is made for
        // them.
        target.searchClearView = Utils.findRequiredView(source, R.id.layout_search_clear, "field 'searchClearView'");
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.layoutSearchArea = Utils.findRequiredView(source, R.id.layout_search_area, "field 'layoutSearchArea'");
        target.myMusicroomSearchSongHeaderView = Utils.findRequiredViewAsType(source, R.id.view_my_musicroom_search_song_header, "field 'myMusicroomSearchSongHeaderView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MusicroomSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind throws even though the fields below are
        // nulled afterwards.
        this.target = null;

        target.searchText = null;
        target.searchClearView = null;
        target.actionBarCustomLayout = null;
        target.appBarLayout = null;
        target.toolBar = null;
        target.collapsingToolbarLayout = null;
        target.layoutSearchArea = null;
        target.myMusicroomSearchSongHeaderView = null;
    }
}
