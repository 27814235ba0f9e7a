/*
 * Wires the search fragment's annotated view fields by finding each id in the inflated root, and
 * unbind clears them again. Each required lookup throws if the id is missing from the layout and
 * names the field in its message. A second unbind finds target already null and throws
 * IllegalStateException.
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

public class MusicroomAlbumAddSongSearchFragment_ViewBinding implements Unbinder {
  public MusicroomAlbumAddSongSearchFragment target;

  public MusicroomAlbumAddSongSearchFragment_ViewBinding(MusicroomAlbumAddSongSearchFragment target,
      View source) {
    // Keeping the target lets unbind detect that it has already run.
    this.target = target;

    // Typed lookups cast to the field's type, so a mismatched view in the layout fails here rather
    // than at first use.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    target.searchClearView = Utils.findRequiredView(source, R.id.layout_search_clear, "field 'searchClearView'");
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.layoutSearchArea = Utils.findRequiredView(source, R.id.layout_search_area, "field 'layoutSearchArea'");
    target.searchHeaderView = Utils.findRequiredViewAsType(source, R.id.view_musicroom_search_song_header, "field 'searchHeaderView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MusicroomAlbumAddSongSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails fast on the check above.
    this.target = null;

    target.searchText = null;
    target.searchClearView = null;
    target.actionBarCustomLayout = null;
    target.appBarLayout = null;
    target.toolBar = null;
    target.collapsingToolbarLayout = null;
    target.layoutSearchArea = null;
    target.searchHeaderView = null;
  }
}
