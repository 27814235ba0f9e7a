/*
 * Extends the base fragment binding with the album ListView. The parent constructor binds its own
 * views first, and unbind clears this field before delegating to the parent.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;

public class DetailAlbumListFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
  public DetailAlbumListFragment target;

  public DetailAlbumListFragment_ViewBinding(DetailAlbumListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.newestAlbumListView = Utils.findRequiredViewAsType(source, R.id.newest_album_list_view, "field 'newestAlbumListView'", ListView.class);
  }

  @Override
  public void unbind() {
    DetailAlbumListFragment target = this.target;
    // A second unbind throws because target is already null, and the parent's unbind runs only on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newestAlbumListView = null;

    super.unbind();
  }
}
