/*
 * Binds SearchFragment's view fields to views in its layout and attaches the clear-button click
 * handler, then undoes both on unbind. Every id is looked up with the required-view helpers, so a
 * missing id or a view of the wrong class stops binding with an exception that names the field.
 * The clear button is also kept in clearView, because unbind nulls the fragment's fields but still
 * needs that view to remove its listener. unbind may run only once after the constructor; a second
 * call finds target null and throws IllegalStateException.
 */
package com.kakao.music.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.widget.SlidingTabLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  /**
   * Holds only the clear button; it is set in the constructor and read in unbind.
   */
  public View clearView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchEditText'", EditText.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.search_pager, "field 'pager'", ViewPager.class);
    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_textview, "field 'searchTxt'", TextView.class);
    // The description names both the field and the handler method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_search_clear, "field 'searchClearView' and method 'onClickSearchClear'");
    target.searchClearView = view;
    clearView = view;
    // The listener holds the fragment, so the fragment stays reachable through this view until
    // unbind removes the listener.
    view.setOnClickListener(new ClearSearchClickListener(target));
    target.searchHistoryListView = Utils.findRequiredViewAsType(source, R.id.search_history_list_view, "field 'searchHistoryListView'", ListView.class);
    target.searchSuggestListView = Utils.findRequiredViewAsType(source, R.id.search_suggest_list_view, "field 'searchSuggestListView'", ListView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.search_empty, "field 'emptyLayout'");
    target.layoutSearchArea = Utils.findRequiredView(source, R.id.layout_search_area, "field 'layoutSearchArea'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.layout_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.searchEditText = null;
    target.pager = null;
    target.actionBarCustomLayout = null;
    target.searchTxt = null;
    target.searchClearView = null;
    target.searchHistoryListView = null;
    target.searchSuggestListView = null;
    target.emptyLayout = null;
    target.layoutSearchArea = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.toolBar = null;
    target.collapsingToolbarLayout = null;
    target.bannerView = null;

    // This runs after the fields are nulled, which is why it goes through clearView rather than
    // target.searchClearView.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
