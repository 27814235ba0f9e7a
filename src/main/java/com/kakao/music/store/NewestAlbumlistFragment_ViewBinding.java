/*
 * Binds the album list view into NewestAlbumlistFragment and clears it on unbind. There is no
 * parent binding, so unbind calls no super.
 */
package com.kakao.music.store;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class NewestAlbumlistFragment_ViewBinding implements Unbinder {
  public NewestAlbumlistFragment target;

  public NewestAlbumlistFragment_ViewBinding(NewestAlbumlistFragment target, View source) {
    this.target = target;

    target.newestAlbumListView = Utils.findRequiredViewAsType(source, R.id.newest_album_list_view, "field 'newestAlbumListView'", ListView.class);
  }

  @Override
  public void unbind() {
    NewestAlbumlistFragment target = this.target;
    // A second unbind throws, since the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newestAlbumListView = null;
  }
}
