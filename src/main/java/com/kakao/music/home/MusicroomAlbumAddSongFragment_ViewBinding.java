/*
 * Binds the add-song fragment's header and routes clicks on both the search button and the search
 * layout to onClickSearch through debouncing listeners. unbind clears the header field and
 * detaches both listeners.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class MusicroomAlbumAddSongFragment_ViewBinding implements Unbinder {
  public MusicroomAlbumAddSongFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  public View searchView;

  public View searchLayoutView;

  public MusicroomAlbumAddSongFragment_ViewBinding(final MusicroomAlbumAddSongFragment target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
    // A required lookup throws if the id is absent, naming the method it was meant to serve.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClickSearch'");
    searchView = view;
    // The debouncing listener drops a click that follows another one too closely, so one tap opens
    // search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClickSearch'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    MusicroomAlbumAddSongFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;

    // Detaching the listeners stops later clicks from calling into a fragment whose bindings are
    // cleared.
    searchView.setOnClickListener(null);
    searchView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
