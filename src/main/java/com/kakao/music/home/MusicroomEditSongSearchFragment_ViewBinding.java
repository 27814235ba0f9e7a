/*
 * Binds the search fragment's nine view fields from an inflated view hierarchy, using
 * ButterKnife's required lookups, and clears them again on unbind. The constructor fills every
 * field at once, and unbind nulls each one and then refuses a second call.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomEditSongSearchFragment_ViewBinding implements Unbinder {
    public MusicroomEditSongSearchFragment target;

    /**
     * Each required lookup throws when the id is missing or the view has the wrong type, naming
     * the field in the message, so layout mismatches fail at binding time.
     */
    public MusicroomEditSongSearchFragment_ViewBinding(MusicroomEditSongSearchFragment target, View source) {
        this.target = target;

        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
        target.songHeader = Utils.findRequiredView(source, R.id.song_header, "field 'songHeader'");
        target.selectAllTxt = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAllTxt'", TextView.class);
        target.searchClearView = Utils.findRequiredView(source, R.id.layout_search_clear, "field 'searchClearView'");
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.layoutSearchArea = Utils.findRequiredView(source, R.id.layout_search_area, "field 'layoutSearchArea'");
    }

    @Override
    public void unbind() {
        MusicroomEditSongSearchFragment target = this.target;
        // A second unbind throws IllegalStateException, since target is set to null on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the fragment.
        this.target = null;

        target.searchText = null;
        target.songHeader = null;
        target.selectAllTxt = null;
        target.searchClearView = null;
        target.actionBarCustomLayout = null;
        target.appBarLayout = null;
        target.toolBar = null;
        target.collapsingToolbarLayout = null;
        target.layoutSearchArea = null;
    }
}
