/*
 * Binds MusicroomAlbumSearchFragment's @BindView fields to views found under a given root and
 * clears them again. The constructor looks up each id under source, and Butter Knife's Utils
 * throws when a required id is missing or, for the typed lookups, the view has the wrong type, so
 * the layout must contain all nine views. unbind nulls every bound field and the stored target.
 */
package com.kakao.music.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.widget.NestedListView;

public class MusicroomAlbumSearchFragment_ViewBinding implements Unbinder {
  public MusicroomAlbumSearchFragment target;

  public MusicroomAlbumSearchFragment_ViewBinding(MusicroomAlbumSearchFragment target,
      View source) {
    this.target = target;

    // Each error string names its field, so a failed lookup reports which binding broke.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ViewGroup.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    target.albumListView = Utils.findRequiredViewAsType(source, R.id.albumlist_view, "field 'albumListView'", NestedListView.class);
    target.searchClearView = Utils.findRequiredView(source, R.id.layout_search_clear, "field 'searchClearView'");
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.layoutSearchArea = Utils.findRequiredView(source, R.id.layout_search_area, "field 'layoutSearchArea'");
  }

  @Override
  public void unbind() {
    MusicroomAlbumSearchFragment target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchText = null;
    target.albumListView = null;
    target.searchClearView = null;
    target.actionBarCustomLayout = null;
    target.appBarLayout = null;
    target.toolBar = null;
    target.collapsingToolbarLayout = null;
    target.layoutSearchArea = null;
  }
}
