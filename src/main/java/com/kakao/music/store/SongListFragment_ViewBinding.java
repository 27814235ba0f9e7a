/*
 * Binds the song list fragment's views: the scrolling list and the root view must exist, while
 * either banner view may be missing from the layout and is then left null. unbind clears all four
 * fields once and throws if called again.
 */
package com.kakao.music.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.widget.NestedListView;

public class SongListFragment_ViewBinding implements Unbinder {
  public SongListFragment target;

  public SongListFragment_ViewBinding(SongListFragment target, View source) {
    this.target = target;

    target.songListView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'songListView'", NestedListView.class);
    target.fragmentRootView = Utils.findRequiredView(source, R.id.fragment_root, "field 'fragmentRootView'");
    // findOptionalViewAsType returns null when the id is missing but still checks the type when
    // the view is found. The banner layout below is fetched with plain findViewById and gets no
    // type check.
    target.bannerView = Utils.findOptionalViewAsType(source, R.id.view_banner, "field 'bannerView'", BannerView.class);
    target.bannerLayout = source.findViewById(R.id.layout_banner);
  }

  @Override
  public void unbind() {
    SongListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songListView = null;
    target.fragmentRootView = null;
    target.bannerView = null;
    target.bannerLayout = null;
  }
}
