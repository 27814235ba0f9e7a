/*
 * Connects the song search fragment's layout to its view fields and clears them again. The
 * constructor looks up nine required views by id and writes them into the fragment, throwing if
 * any id is missing or has the wrong type. Unbind nulls the same fields and may run only once,
 * because it clears the target reference and checks that reference first. No click handlers are
 * set here; the fragment wires its own listeners in onViewCreated.
 */
package com.kakao.music.payment;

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

public class GiftSongSelectSearchFragment_ViewBinding implements Unbinder {
  public GiftSongSelectSearchFragment target;

  /**
   * The fragment's listeners read these fields, so the binding has to run before onViewCreated
   * uses them.
   */
  public GiftSongSelectSearchFragment_ViewBinding(GiftSongSelectSearchFragment target,
      View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    target.searchClearView = Utils.findRequiredView(source, R.id.layout_search_clear, "field 'searchClearView'");
    target.searchXimg = Utils.findRequiredView(source, R.id.btn_search_clear, "field 'searchXimg'");
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.layoutSearchArea = Utils.findRequiredView(source, R.id.layout_search_area, "field 'layoutSearchArea'");
    target.searchHeaderView = Utils.findRequiredViewAsType(source, R.id.view_musicroom_search_song_header, "field 'searchHeaderView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GiftSongSelectSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.searchClearView = null;
    target.searchXimg = null;
    target.actionBarCustomLayout = null;
    target.appBarLayout = null;
    target.toolBar = null;
    target.collapsingToolbarLayout = null;
    target.layoutSearchArea = null;
    target.searchHeaderView = null;
  }
}
